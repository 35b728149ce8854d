// Stand-in for another product of the same maker (com.cydenex.div), not part of this one (no registry serves it).
package com.cydenex.div.wsclient.stub.request;

public class DIVRequest {
	private Message message;
	public Message getMessage() {
		return message;
	}
	public void setMessage(Message value) {
		this.message = value;
	}
	private User user;
	public User getUser() {
		return user;
	}
	public void setUser(User value) {
		this.user = value;
	}
}
