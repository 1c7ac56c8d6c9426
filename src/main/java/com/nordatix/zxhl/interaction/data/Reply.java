package com.nordatix.zxhl.interaction.data;

/**
 * A guestbook message of the user and the reply to it.
 */
public class Reply {

	private String question;
	/**
	 * reply and time stay null until set. time is not parsed.
	 */
	private String reply;
	private String time;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
