/*
 * Alert dialog built in code rather than from a layout. The Builder collects an optional title,
 * message and two optional buttons. create() assembles a vertical LinearLayout: title, then
 * message, then a right-aligned button row. Parts whose text is null are left out entirely.
 */
package com.qualeria.culturalSXJZ.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.util.DisplayUtil;

/**
 * 提示对话框：标题、内容、确定与取消按钮
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Setters return the builder for chaining. Nothing is built until create() is called, so later
     * setter calls do not affect a dialog already created.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog and a new view tree from the current builder fields.
         */
        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // Must come before setContentView, which is called at the end of this method.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 16dp padding on all sides; for example, on a density-2 screen this is 32px.
            int pad = DisplayUtil.dip2px(context, 16);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            root.setBackgroundResource(R.drawable.corner_white_bt);
            addText(root, title, 18, R.color.text_dark);
            addText(root, message, 15, R.color.text_normal);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            root.addView(buttons);
            // The negative button is added first so that, in the END-gravity row, the positive
            // button sits at the far right.
            addButton(dialog, buttons, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(dialog, buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            dialog.setContentView(root);
            return dialog;
        }

        /**
         * Skips null text, so a dialog with only a message has no empty title line. Each text gets
         * 12dp bottom padding to separate it from the next part.
         */
        private void addText(LinearLayout root, String text, int sp, int color) {
            if (text != null) {
                TextView tv = new TextView(context);
                tv.setText(text);
                tv.setTextSize(sp);
                tv.setTextColor(context.getResources().getColor(color));
                tv.setPadding(0, 0, 0, DisplayUtil.dip2px(context, 12));
                root.addView(tv);
            }
        }

        /**
         * A null label means no button is added. With a listener set, clicking calls it with the
         * dialog and the BUTTON_NEGATIVE or BUTTON_POSITIVE constant, and the dialog stays open
         * unless the listener dismisses it. With no listener, a click just dismisses.
         */
        private void addButton(final CustomDialog dialog, LinearLayout buttons, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            buttons.addView(button);
        }
    }
}
