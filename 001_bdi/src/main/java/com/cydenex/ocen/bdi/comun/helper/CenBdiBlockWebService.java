/*
 * Declares a public static flag lock, initially true, and three methods that each act only on
 * their own boolean argument.
 */
package com.cydenex.ocen.bdi.comun.helper;

public class CenBdiBlockWebService {

	public static boolean lock=true;
	
	public void init(boolean bloqueo){
		bloqueo=true;
	}
	
	public void lock(boolean bloqueo){
		
		// Espera activa mientras no esté desbloqueado
		while(bloqueo==false){
			
		}
		
			bloqueo=false;
	}
	
	public void unlock(boolean bloqueo){
		bloqueo=true;
	}
}
