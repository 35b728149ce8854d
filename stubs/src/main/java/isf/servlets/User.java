// Stand-in for the isf framework's User (no registry serves isf).
package isf.servlets;

/** User of a session: numeric id and name, as carried by the request's user/userName attributes. */
public class User {

	private long id;
	private String name;

	public User() {
	}

	public User(long id) {
		this.id = id;
	}

	public User(long id, String name) {
		this.id = id;
		this.name = name;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String toString() {
		return id + (name != null ? " (" + name + ")" : "");
	}
}
