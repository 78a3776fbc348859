/*
 * Callback that CommentAdapter fires when a row's reply button is tapped.
 */
package com.pelvivik.app.activity.adapter;

public interface CommentClickListener
{

	void onReplyClick(String replyUid, String replyName, int replyPosition);

}
