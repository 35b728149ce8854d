// Stand-in for the isf framework's Profile (no registry serves isf).
package isf.servlets;

/** Profile of a session, identified by its number (request attribute profileId). */
public class Profile {

	private long id;

	public Profile() {
	}

	public Profile(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String toString() {
		return String.valueOf(id);
	}
}
