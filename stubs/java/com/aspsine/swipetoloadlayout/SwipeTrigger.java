// Stand-in for SwipeToLoadLayout's SwipeTrigger: a header/footer told about each stage of a swipe.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
