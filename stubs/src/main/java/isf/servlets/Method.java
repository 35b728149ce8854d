// Stand-in for the isf framework's Method (no registry serves isf).
package isf.servlets;

/** Name of the service method a request asks for (request attribute method). */
public class Method {

	private String methodName;

	public Method() {
	}

	public Method(String methodName) {
		this.methodName = methodName;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String toString() {
		return methodName;
	}
}
