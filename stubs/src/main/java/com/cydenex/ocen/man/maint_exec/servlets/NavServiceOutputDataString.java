// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class NavServiceOutputDataString {
	private String data_output;
	public String getData_output() {
		return data_output;
	}
	public void setData_output(String value) {
		this.data_output = value;
	}
	private String str_error_code;
	public String getStr_error_code() {
		return str_error_code;
	}
	public void setStr_error_code(String value) {
		this.str_error_code = value;
	}
	private String str_error_msg;
	public String getStr_error_msg() {
		return str_error_msg;
	}
	public void setStr_error_msg(String value) {
		this.str_error_msg = value;
	}
}
