/*
 * Implements InterfaceC by recording its four inputs in a text file: it reads the file's old
 * contents, rewrites the file with those contents plus the new values, and returns a fixed status.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.util.log.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.rmi.RemoteException;

public class ClousureMaterialPlannedVoucherWebServiceService implements ClousureMaterialPlannedVoucherWebService {
	
	public Oceninterfacec_closureMaterialExit InterfaceC(String sCompany, String sRequesterUser, String sStore, String sVaucher) throws RemoteException {

		Oceninterfacec_closureMaterialExit stRtnData;
		stRtnData = new Oceninterfacec_closureMaterialExit();
		Log.getInstance().info("Ejecucion Web Service Cancelaci\u00f3n vale planificado");
			
		// These values are set before any file work and never change, so callers receive the same
		// status whether or not the file steps succeed.
		stRtnData.setOpStatus(0);
		stRtnData.setRetcode(0);
		stRtnData.setErrbuf("NO ERROR LONG DESC");

		StringBuffer fich = new StringBuffer(); 
		//REUTILIZAMOS FICH FICHERO
		try{ 
			// If the read fails, for example because the file does not exist yet, fich stays empty
			// and the write below starts the file afresh.
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream("Z:cancelar_vale.txt")));

			String linea = null;
			while(null != (linea = br.readLine())){
				fich.append(linea+"\n");
			}
			br.close();
		}
		catch(Exception e){
			//Do nothing
		}		
		//ESCRIBIMOS FICH FICHERO
		try{ 
			// Opening the stream truncates the file, which is why the old text was read first.
			// With old lines A and B, the file becomes A, B, two empty lines, then the four
			// entries.
			PrintStream p = new PrintStream(new FileOutputStream ( "Z:cancelar_vale.txt"));
			p.println(fich.toString());
			p.println();
			p.println("Entrada, Company = "+sCompany);
			p.println("Entrada, User = "+sRequesterUser);
			p.println("Entrada, Voucher = "+sVaucher);
			p.println("Entrada, Store = "+sStore);
			p.flush();
			p.close();
		} catch (Exception e1) {
			e1.printStackTrace();
		}		
		return stRtnData;  	 	
	}

}
