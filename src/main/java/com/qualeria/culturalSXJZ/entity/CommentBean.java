/*
 * Holds one page of comments as plain values: a page total and a status, a list of DataInfo
 * comments, and for each comment a list of ReplyInfo replies. Nothing is computed, checked or
 * converted; data moves only through the getters and setters. Every field is null until set, and
 * numeric-looking values such as the page total or star rating stay as text for callers to parse.
 * Lists are shared by reference, so a caller that changes a list it got from a getter changes the
 * bean.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

/**列表
 */
public class CommentBean extends BaseBean{
    /**
     * Kept as a String, not a number, so code that pages through results must parse it and handle
     * null or non-numeric text itself.
     */
    private String pageTotal;
    private String status;
    /**
     * Unlike the other fields this one has no access modifier, so code in the same package can
     * read or replace the list without going through getData or setData.
     */
    ArrayList<DataInfo> data;

    public String getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(String pageTotal) {
        this.pageTotal = pageTotal;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

     /**
      * Static nested type, so an instance can be built without a CommentBean; one entry stands for
      * one comment, with its replies nested below it.
      */
     public static class DataInfo extends BaseBean{
         private String commentId;
         private String commentImgUrl;
         private String commentUserNickName;
         private String commentTime;
         private String commentUserSex;
         private String commentRemark;
         private String userHeadImgUrl;
         /**
          * Text, like every other field here; a caller that needs a numeric star count must parse
          * it first.
          */
         private String commentStar;
         /**
          * Null until setCommentReplyList is called; the setter stores the given list itself, so
          * callers see an empty list and a null list as different cases.
          */
         private ArrayList<ReplyInfo> commentReplyList;

         public ArrayList<ReplyInfo> getCommentReplyList() {
             return commentReplyList;
         }

         public void setCommentReplyList(ArrayList<ReplyInfo> commentReplyList) {
             this.commentReplyList = commentReplyList;
         }

         public String getCommentImgUrl() {
             return commentImgUrl;
         }

         public void setCommentImgUrl(String commentImgUrl) {
             this.commentImgUrl = commentImgUrl;
         }

         public String getCommentUserNickName() {
             return commentUserNickName;
         }

         public void setCommentUserNickName(String commentUserNickName) {
             this.commentUserNickName = commentUserNickName;
         }

         public String getCommentTime() {
             return commentTime;
         }

         public void setCommentTime(String commentTime) {
             this.commentTime = commentTime;
         }

         public String getCommentUserSex() {
             return commentUserSex;
         }

         public void setCommentUserSex(String commentUserSex) {
             this.commentUserSex = commentUserSex;
         }

         public String getCommentRemark() {
             return commentRemark;
         }

         public void setCommentRemark(String commentRemark) {
             this.commentRemark = commentRemark;
         }

         public String getUserHeadImgUrl() {
             return userHeadImgUrl;
         }

         public void setUserHeadImgUrl(String userHeadImgUrl) {
             this.userHeadImgUrl = userHeadImgUrl;
         }

         public String getCommentStar() {
             return commentStar;
         }

         public void setCommentStar(String commentStar) {
             this.commentStar = commentStar;
         }

         public String getCommentId() {
             return commentId;
         }

         public void setCommentId(String commentId) {
             this.commentId = commentId;
         }

         /**
          * Nested two levels deep, so outside code names it CommentBean.DataInfo.ReplyInfo; being
          * static, it needs no enclosing comment instance.
          */
         public static class ReplyInfo extends BaseBean{
             /**
              * A separate field from DataInfo.commentId; nothing in these classes keeps the two
              * equal when a reply is put into a comment's list.
              */
             private String commentId;
             /**
              * These paging and ordering fields (countPage, firstResult, orderByClause, page,
              * rows, total) sit on each reply rather than on the list, and like the rest they are
              * stored as text with no range check.
              */
             private String countPage;
             private String firstResult;
             private String orderByClause;
             private String page;
             private String replyContent;
             private String replyId;
             private String replyImg;
             private String rows;
             /**
              * Two name fields are kept side by side; neither getter falls back to the other, so a
              * caller that shows a name must choose one and handle the other being null.
              */
             private String sysUserName;
             private String terminalUserName;
             private String total;
             private String userId;
             private String userType;

             public String getCommentId() {
                 return commentId;
             }

             public void setCommentId(String commentId) {
                 this.commentId = commentId;
             }

             public String getCountPage() {
                 return countPage;
             }

             public void setCountPage(String countPage) {
                 this.countPage = countPage;
             }

             public String getFirstResult() {
                 return firstResult;
             }

             public void setFirstResult(String firstResult) {
                 this.firstResult = firstResult;
             }

             public String getOrderByClause() {
                 return orderByClause;
             }

             public void setOrderByClause(String orderByClause) {
                 this.orderByClause = orderByClause;
             }

             public String getPage() {
                 return page;
             }

             public void setPage(String page) {
                 this.page = page;
             }

             public String getReplyContent() {
                 return replyContent;
             }

             public void setReplyContent(String replyContent) {
                 this.replyContent = replyContent;
             }

             public String getReplyId() {
                 return replyId;
             }

             public void setReplyId(String replyId) {
                 this.replyId = replyId;
             }

             public String getReplyImg() {
                 return replyImg;
             }

             public void setReplyImg(String replyImg) {
                 this.replyImg = replyImg;
             }

             public String getRows() {
                 return rows;
             }

             public void setRows(String rows) {
                 this.rows = rows;
             }

             public String getSysUserName() {
                 return sysUserName;
             }

             public void setSysUserName(String sysUserName) {
                 this.sysUserName = sysUserName;
             }

             public String getTerminalUserName() {
                 return terminalUserName;
             }

             public void setTerminalUserName(String terminalUserName) {
                 this.terminalUserName = terminalUserName;
             }

             public String getTotal() {
                 return total;
             }

             public void setTotal(String total) {
                 this.total = total;
             }

             public String getUserId() {
                 return userId;
             }

             public void setUserId(String userId) {
                 this.userId = userId;
             }

             public String getUserType() {
                 return userType;
             }

             public void setUserType(String userType) {
                 this.userType = userType;
             }
         }
    }

    /**
     * Returns the stored list itself, not a copy, or null if setData has not run; an empty page
     * and a missing list are told apart only by the caller.
     */
    public ArrayList<DataInfo> getData() {
        return data;
    }

    /**
     * Replaces the whole list in one step; there is no method to append, so building a page means
     * filling a list first and then passing it here.
     */
    public void setData(ArrayList<DataInfo> data) {
        this.data = data;
    }
}
