package com.cydenex.ocen.interfaces.tibco.ejb;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiornalieroNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiornalieroNEGenData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupPianoGiorDecaNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupPianoGiornaleroListaNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupVariazionePianoListaNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupVariazioniPianoNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCreaAdmNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidDegeAddNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetDegeAddNEData;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.ResourceBundle;
import javax.ejb.SessionBean;

/**
 * Each private static method passes one TIBCO notice to a named interface through
 * CenBdiInterfaceLaunchHelper and reduces the outcome to an int. That int is the interface's own
 * code, -100 when the answer carries an unexpected message name, or -500 when anything throws.
 */
public class CenTibcoLibEjbBean implements SessionBean {

	/**
	 * Recibe el aviso de una nueva notificaci?n procedente de TIBCO
	 */
	private static int receivedNoticeIppPianoGiornaliero (CenRqHeaderData   
								        stHeader,
										ResourceBundle  errorBundle,
										CenTibIppPianoGiornalieroNEData pData)
										
									 throws BusinessRuleException {
		Log     lObjLog          		 = null;
		String  szInterfaceCode          = null;
		ArrayList lstArguments           = null;
		ArrayList lstArgumentsName       = null;
		ArrayList lstResult              = null;
        String    szErrorReal            = null;
        int    iError                   = 0;
		
		try {
			//Obtenemos la instancia de log
			lObjLog = Log.getInstance();
         	
         	//Definimos la estructura
         	lObjLog.trace("[" + 
							 	new Timestamp(System.currentTimeMillis()).toString() +
							 	"]: Inicio funcion receivedNoticeIppPianoGiornaliero ");
         	
			// The argument and name lists are matched by position. A data item must sit at the
			// same index as the message name it is sent under.
			lstArguments 	 = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			//Cargamos el nombre de la interfaz
			szInterfaceCode = "TIBSINT102";
			
			//Introducimos los datos
			lstArguments.add(pData);
			
			//Introducmios el nombre utilizado por la interfaz para introducir el mensaje
			lstArgumentsName.add ("PIANOGI_NE");
			
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeIppPianoGiornaliero: Datos de entrada introducidos en Work class");
			                           
			//Lanzamos la invocacion
			 lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName (
			 																stHeader,
			 																szInterfaceCode, 
			 																lstArguments, 
			 																lstArgumentsName);
			 
			 //Si la ejecucion de la interfaz ha funcionado el codigo puede no haber dado error
			 if (((String)((ArrayList)lstResult.get (1)).get (0)).compareTo ("PIANOGI_NE_V") == 0) {
			 
			 	//Sacamos el codigo de error de la estructura
			 	iError = ((Integer)((ArrayList)lstResult.get (0)).get (0)).intValue ();
			 	
			 	//Sacamos el error real de la estructura
			 	szErrorReal = ((CenTibIppPianoGiornalieroNEGenData)pData.getDatosGenerales().get(0)).getDesExito();
			 	
			 	// The result text is read back from pData, so the launch is expected to fill in
			 	// the same object it was given. The length test stops substring(0,2) from throwing
			 	// on a text of zero or one character, so "" or "K" never counts as a failure. A
			 	// null text throws and the method returns -500.
			 	if (szErrorReal.length() > 1 && szErrorReal.substring(0,2).compareTo("KO")==0){
			 		// Index 5 of the result is the key passed to the statistics update. The record
			 		// is marked failed with the full text, such as "KO-..." The interface's own
			 		// code in iError is still returned unchanged.
			 		CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,(String)lstResult.get(5),false, szErrorReal);
			 	}
			 
			 } else {
			 
			 	// -100 means the interface ran but the first output name did not match the input
			 	// name plus "_V". compareTo is exact and case-sensitive, so "pianogi_ne_v" also
			 	// ends here.
			 	iError = -100;
			 
			 }
			 
			 //Intentamos realizar el commit
			 try {
	         	 // The commit runs on both the matched path and the -100 path. It does not run
	         	 // after an exception, because that jumps straight to the catch. A failed commit
	         	 // is only logged and leaves the returned code as it was.
	         	 stHeader.getConn().commit ();
	         } catch (SQLException ex) {
	         	lObjLog.error("[" + 
								 new Timestamp(System.currentTimeMillis()).toString() +
								 "]: receivedNoticeIppPianoGiornaliero: Error al realizar el commit [" +
								 ex.toString () + "]");
	         }

			 lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeIppPianoGiornaliero: El resultado es " +
						  	new Integer (iError).toString());
						  
		} catch (Exception ex) {
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeIppPianoGiornaliero: Capturando la excepcion " +
						  	ex.toString());
			// The stack trace goes to standard error, apart from the short trace line written to
			// the log.
			ex.printStackTrace ();
			// Any exception from the launch, the casts or a missing list element is turned into
			// -500. Nothing is rethrown, so callers see only this code and the trace.
			iError = -500;
		}
		
		lObjLog.trace("[" + 
					 	new Timestamp(System.currentTimeMillis()).toString() +
					 	"]: FIN FUNCION receivedNoticeIppPianoGiornaliero ");
		// Callers must tell the two fixed codes, -100 and -500, apart from whatever the interface
		// itself returned.
		return iError;
	}
	
	/**
	 * Recibe el aviso de una nueva notificaci?n procedente de TIBCO
	 */
	private static int receivedNoticeRupPianoGiorDeca (CenRqHeaderData   
								        stHeader,
										ResourceBundle  errorBundle,
										CenTibRupPianoGiorDecaNEData pData)
									 throws BusinessRuleException {
		Log     lObjLog          		 = null;
		String  szInterfaceCode          = null;
		ArrayList lstArguments           = null;
		ArrayList lstArgumentsName       = null;
		ArrayList lstResult              = null;
        String    szErrorReal            = null;
        int    iError                   = 0;
		
		try {
			//Obtenemos la instancia de log
			lObjLog = Log.getInstance();
         	
         	//Definimos la estructura
         	lObjLog.trace("[" + 
							 	new Timestamp(System.currentTimeMillis()).toString() +
							 	"]: Inicio funcion receivedNoticeRupPianoGiorDeca ");
         	
			// This uses the same message name, PIANOGI_NE, as receivedNoticeIppPianoGiornaliero.
			// Only the interface code TIBSINT103 tells the two calls apart, and both expect
			// PIANOGI_NE_V in the answer.
			lstArguments 	 = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			//Cargamos el nombre de la interfaz
			szInterfaceCode = "TIBSINT103";
			
			//Introducimos los datos
			lstArguments.add(pData);
			
			//Introducmios el nombre utilizado por la interfaz para introducir el mensaje
			lstArgumentsName.add ("PIANOGI_NE");
			
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeRupPianoGiorDeca: Datos de entrada introducidos en Work class");
			                           
			//Lanzamos la invocacion
			 lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName (
			 																stHeader,
			 																szInterfaceCode, 
			 																lstArguments, 
			 																lstArgumentsName);
			 
			 //Si la ejecucion de la interfaz ha funcionado el codigo puede no haber dado error
			 if (((String)((ArrayList)lstResult.get (1)).get (0)).compareTo ("PIANOGI_NE_V") == 0) {
			 
			 	//Sacamos el codigo de error de la estructura
			 	iError = ((Integer)((ArrayList)lstResult.get (0)).get (0)).intValue ();
			 	
			 	//Sacamos el error real de la estructura
			 	szErrorReal = ((CenTibRupPianoGiornaleroListaNEData)pData.getListaValores().get(0)).getDesExito();
			 	
			 	// Only the first entry of the value list is checked. An empty list throws, and the
			 	// method returns -500.
			 	if (szErrorReal .length() > 1 && szErrorReal.substring(0,2).compareTo("KO")==0){
			 		CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, (String)lstResult.get(5),false, szErrorReal);
			 	}
			 
			 } else {
			 
			 	// The same -100 rule applies as in receivedNoticeIppPianoGiornaliero.
			 	iError = -100;
			 
			 }
			 
			 //Intentamos realizar el commit
			 try {
	         	 // A commit failure is only logged here, just as in the other notice methods.
	         	 stHeader.getConn().commit ();
	         } catch (SQLException ex) {
	         	lObjLog.error("[" + 
								 new Timestamp(System.currentTimeMillis()).toString() +
								 "]: receivedNoticeRupPianoGiorDeca: Error al realizar el commit [" +
								 ex.toString () + "]");
	         }

			 lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeRupPianoGiorDeca: El resultado es " +
						  	new Integer (iError).toString());
						  
		} catch (Exception ex) {
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeRupPianoGiorDeca: Capturando la excepcion " +
						  	ex.toString());
			ex.printStackTrace ();
			iError = -500;
		}
		
		lObjLog.trace("[" + 
					 	new Timestamp(System.currentTimeMillis()).toString() +
					 	"]: FIN FUNCION receivedNoticeRupPianoGiorDeca ");
		return iError;
	}
	
	/**
	 * Recibe el aviso de una nueva notificaci?n procedente de TIBCO
	 */
	private static int receivedNoticeRupVariazioniPiano (CenRqHeaderData stHeader,
										ResourceBundle  errorBundle,
										CenTibRupVariazioniPianoNEData pData)
									 throws BusinessRuleException {
		Log     lObjLog          		 = null;
		String  szInterfaceCode          = null;
		ArrayList lstArguments           = null;
		ArrayList lstArgumentsName       = null;
		ArrayList lstResult              = null;
        String    szErrorReal            = null;
        int    iError                   = 0;
		
		try {
			//Obtenemos la instancia de log
			lObjLog = Log.getInstance();
         	
         	//Definimos la estructura
         	lObjLog.trace("[" + 
							 	new Timestamp(System.currentTimeMillis()).toString() +
							 	"]: Inicio funcion receivedNoticeRupVariazioniPiano ");
         	
			// The message name is VARPIANO_NE, so a matching answer must carry VARPIANO_NE_V as
			// its first output name.
			lstArguments 	 = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			//Cargamos el nombre de la interfaz
			szInterfaceCode = "TIBSINT104";
			
			//Introducimos los datos
			lstArguments.add(pData);
			
			//Introducmios el nombre utilizado por la interfaz para introducir el mensaje
			lstArgumentsName.add ("VARPIANO_NE");
			
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeRupVariazioniPiano: Datos de entrada introducidos en Work class");
			                           
			//Lanzamos la invocacion
			 lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName (
			 																stHeader,
			 																szInterfaceCode, 
			 																lstArguments, 
			 																lstArgumentsName);
			 
			 //Si la ejecucion de la interfaz ha funcionado el codigo puede no haber dado error
			 if (((String)((ArrayList)lstResult.get (1)).get (0)).compareTo ("VARPIANO_NE_V") == 0) {
			 
			 	//Sacamos el codigo de error de la estructura
			 	iError = ((Integer)((ArrayList)lstResult.get (0)).get (0)).intValue ();
			 	
			 	//Sacamos el error real de la estructura
			 	szErrorReal = ((CenTibRupVariazionePianoListaNEData)pData.getListaValores().get(0)).getDesExito();
			 	
			 	// Only the first entry of the variation list is checked. An empty list ends as
			 	// -500, and a text shorter than two characters is never treated as "KO".
			 	if (szErrorReal.length() > 1 && szErrorReal.substring(0,2).compareTo("KO")==0){
			 		CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,(String)lstResult.get(5),false, szErrorReal);
			 	}
			 
			 } else {
			 
			 	iError = -100;
			 
			 }
			 
			 //Intentamos realizar el commit
			 try {
	         	 stHeader.getConn().commit ();
	         } catch (SQLException ex) {
	         	lObjLog.error("[" + 
								 new Timestamp(System.currentTimeMillis()).toString() +
								 "]: receivedNoticeRupVariazioniPiano: Error al realizar el commit [" +
								 ex.toString () + "]");
	         }

			 lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeRupVariazioniPiano: El resultado es " +
						  	new Integer (iError).toString());
						  
		} catch (Exception ex) {
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeRupVariazioniPiano: Capturando la excepcion " +
						  	ex.toString());
			ex.printStackTrace ();
			iError = -500;
		}
		
		lObjLog.trace("[" + 
					 	new Timestamp(System.currentTimeMillis()).toString() +
					 	"]: FIN FUNCION receivedNoticeRupVariazioniPiano ");
		return iError;
	}
	
	/**
	 * This sends the CREAADM_NE notice through TIBSINT109. It returns the interface code, -100 or
	 * -500, by the same rules as the methods above.
	 */
	private static int receivedNoticeSapPmCreaAdm(CenRqHeaderData   
									stHeader,
									ResourceBundle  errorBundle,
									CenTibSapPmCreaAdmNEData pData)
								 throws BusinessRuleException {
		Log     lObjLog          		 = null;
		String  szInterfaceCode          = null;
		ArrayList lstArguments           = null;
		ArrayList lstArgumentsName       = null;
		ArrayList lstResult              = null;
		String    szErrorReal            = null;
		int    iError                   = 0;
		
		try {
			//Obtenemos la instancia de log
			lObjLog = Log.getInstance();
     	
			//Definimos la estructura
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: Inicio funcion receivedNoticeSapPmCreaAdm ");
     	
			lstArguments 	 = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
		
			//Cargamos el nombre de la interfaz
			szInterfaceCode = "TIBSINT109";
		
			//Introducimos los datos
			lstArguments.add(pData);
		
			//Introducmios el nombre utilizado por la interfaz para introducir el mensaje
			lstArgumentsName.add ("CREAADM_NE");
		
			lObjLog.trace("[" + 
						 new Timestamp(System.currentTimeMillis()).toString() +
						 "]: receivedNoticeSapPmCreaAdm: Datos de entrada introducidos en Work class");
			                           
			//Lanzamos la invocacion
			 lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName (
			 																stHeader,
			 																szInterfaceCode, 
			 																lstArguments, 
			 																lstArgumentsName);
			 
			 //Si la ejecucion de la interfaz ha funcionado el codigo puede no haber dado error
			 if (((String)((ArrayList)lstResult.get (1)).get (0)).compareTo ("CREAADM_NE_V") == 0) {
			 
			 	// Sacamos el codigo de error de la estructura
			 	iError = ((Integer)((ArrayList)lstResult.get (0)).get (0)).intValue ();
			 	
			 	// Sacamos el error real de la estructura
			 	szErrorReal = pData.getCodExito();
			 	
			 	// The text here is the success code held directly on pData, not a list entry, so
			 	// there is no empty-list case. A null code still ends as -500.
			 	if (szErrorReal.length() > 1 && szErrorReal.substring(0,2).compareTo("KO")==0){
			 		CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,(String)lstResult.get(5),false, szErrorReal);
			 	}
			 
			 } else {
			 
			 	iError = -100;
			 
			 }
			 
			 //Intentamos realizar el commit
			 try {
				 // A commit failure is only logged and does not change iError.
				 stHeader.getConn().commit ();
			 } catch (SQLException ex) {
				 lObjLog.error("[" + 
								 new Timestamp(System.currentTimeMillis()).toString() +
								 "]: receivedNoticeSapPmCreaAdm: Error al realizar el commit [" +
								 ex.toString () + "]");
			 }

			 lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeSapPmCreaAdm: El resultado es " +
						  	new Integer (iError).toString());
						  
		} catch (Exception ex) {
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeSapPmCreaAdm: Capturando la excepcion " +
						  	ex.toString());
			ex.printStackTrace ();
			iError = -500;
		}
		
		lObjLog.trace("[" + 
					 new Timestamp(System.currentTimeMillis()).toString() +
					 "]: FIN FUNCION receivedNoticeSapPmCreaAdm ");
		return iError;
	}
	
	/**
	 * This sends the IPNETDEGE_NE notice through TIBSINT123. The answer must carry IPNETDEGE_NE_V,
	 * otherwise the method returns -100.
	 */
	private static int receivedNoticeSapPsIpNetDegeAdd(CenRqHeaderData   
									stHeader,
									ResourceBundle  errorBundle,
									CenTibSapPsIpNetDegeAddNEData pData)
								 throws BusinessRuleException {
		Log     lObjLog          		 = null;
		String  szInterfaceCode          = null;
		ArrayList lstArguments           = null;
		ArrayList lstArgumentsName       = null;
		ArrayList lstResult              = null;
        String    szErrorReal            = null;
        int    iError                   = 0;
		
		try {
			//Obtenemos la instancia de log
			lObjLog = Log.getInstance();
         	
         	//Definimos la estructura
         	lObjLog.trace("[" + 
							 	new Timestamp(System.currentTimeMillis()).toString() +
							 	"]: Inicio funcion receivedNoticeSapPsIpNetDegeAdd ");
         	
			lstArguments 	 = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			//Cargamos el nombre de la interfaz
			szInterfaceCode = "TIBSINT123";
			
			//Introducimos los datos
			lstArguments.add(pData);
			
			//Introducmios el nombre utilizado por la interfaz para introducir el mensaje
			lstArgumentsName.add ("IPNETDEGE_NE");
			
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeSapPsIpNetDegeAdd: Datos de entrada introducidos en Work class");
			                           
			//Lanzamos la invocacion
			 lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName (
			 																stHeader,
			 																szInterfaceCode, 
			 																lstArguments, 
			 																lstArgumentsName);
			 
			 //Si la ejecucion de la interfaz ha funcionado el codigo puede no haber dado error
			 if (((String)((ArrayList)lstResult.get (1)).get (0)).compareTo ("IPNETDEGE_NE_V") == 0) {
			 
			 	// Sacamos el codigo de error de la estructura
			 	iError = ((Integer)((ArrayList)lstResult.get (0)).get (0)).intValue ();
			 	
			 	// Sacamos el error real de la estructura
			 	szErrorReal = pData.getCodExito();
			 	
			 	// As in receivedNoticeSapPmCreaAdm, the success code is read from pData itself,
			 	// and only a value starting with "KO" updates the statistics.
			 	if (szErrorReal.length() > 1 && szErrorReal.substring(0,2).compareTo("KO")==0){
			 		CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,(String)lstResult.get(5),false, szErrorReal);
			 	}
			 
			 } else {
			 
			 	iError = -100;
			 
			 }
			 
			 //Intentamos realizar el commit
			 try {
	         	 // A failed commit is logged only, so a non-negative return does not prove the
	         	 // work was saved.
	         	 stHeader.getConn().commit ();
	         } catch (SQLException ex) {
	         	lObjLog.error("[" + 
								 new Timestamp(System.currentTimeMillis()).toString() +
								 "]: receivedNoticeSapPsIpNetDegeAdd: Error al realizar el commit [" +
								 ex.toString () + "]");
	         }

			 lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeSapPsIpNetDegeAdd: El resultado es " +
						  	new Integer (iError).toString());
						  
		} catch (Exception ex) {
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeSapPsIpNetDegeAdd: Capturando la excepcion " +
						  	ex.toString());
			ex.printStackTrace ();
			iError = -500;
		}
		
		lObjLog.trace("[" + 
					 	new Timestamp(System.currentTimeMillis()).toString() +
					 	"]: FIN FUNCION receivedNoticeSapPsIpNetDegeAdd ");
		return iError;
	}
	
	/**
	 * This sends the OPMIDDEGE_NE notice through TIBSINT126. The expected answer name is
	 * OPMIDDEGE_NE_V, and the return codes follow the same rules as the other methods.
	 */
	private static int receivedNoticeSapPmOdmPmidDegeAdd(CenRqHeaderData   
									stHeader,
									ResourceBundle  errorBundle,
									CenTibSapPmOdmPmidDegeAddNEData pData)
								 throws BusinessRuleException {
		Log     lObjLog          		 = null;
		String  szInterfaceCode          = null;
		ArrayList lstArguments           = null;
		ArrayList lstArgumentsName       = null;
		ArrayList lstResult              = null;
        String    szErrorReal            = null;
        int    iError                   = 0;
		
		try {
			//Obtenemos la instancia de log
			lObjLog = Log.getInstance();
         	
         	//Definimos la estructura
         	lObjLog.trace("[" + 
							 	new Timestamp(System.currentTimeMillis()).toString() +
							 	"]: Inicio funcion receivedNoticeSapPmOdmPmidDegeAdd ");
         	
			lstArguments 	 = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			//Cargamos el nombre de la interfaz
			szInterfaceCode = "TIBSINT126";
			
			//Introducimos los datos
			lstArguments.add(pData);
			
			//Introducmios el nombre utilizado por la interfaz para introducir el mensaje
			lstArgumentsName.add ("OPMIDDEGE_NE");
			
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeSapPmOdmPmidDegeAdd: Datos de entrada introducidos en Work class");
			                           
			//Lanzamos la invocacion
			 lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName (
			 																stHeader,
			 																szInterfaceCode, 
			 																lstArguments, 
			 																lstArgumentsName);
			 
			 //Si la ejecucion de la interfaz ha funcionado el codigo puede no haber dado error
			 if (((String)((ArrayList)lstResult.get (1)).get (0)).compareTo ("OPMIDDEGE_NE_V") == 0) {
			 
			 	// Sacamos el codigo de error de la estructura
			 	iError = ((Integer)((ArrayList)lstResult.get (0)).get (0)).intValue ();
			 	
			 	// Sacamos el error real de la estructura
			 	szErrorReal = pData.getCodExito();
			 	
			 	// Codes of fewer than two characters are skipped, and a null code ends as -500.
			 	if (szErrorReal.length() > 1 && szErrorReal.substring(0,2).compareTo("KO")==0){
			 		CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,(String)lstResult.get(5),false, szErrorReal);
			 	}
			 
			 } else {
			 
			 	iError = -100;
			 
			 }
			 
			 //Intentamos realizar el commit
			 try {
	         	 // The commit is attempted even when the answer name did not match, but never
	         	 // after an exception.
	         	 stHeader.getConn().commit ();
	         } catch (SQLException ex) {
	         	lObjLog.error("[" + 
								 new Timestamp(System.currentTimeMillis()).toString() +
								 "]: receivedNoticeSapPmOdmPmidDegeAdd: Error al realizar el commit [" +
								 ex.toString () + "]");
	         }

			 lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeSapPmOdmPmidDegeAdd: El resultado es " +
						  	new Integer (iError).toString());
						  
		} catch (Exception ex) {
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeSapPmOdmPmidDegeAdd: Capturando la excepcion " +
						  	ex.toString());
			ex.printStackTrace ();
			iError = -500;
		}
		
		lObjLog.trace("[" + 
					 	new Timestamp(System.currentTimeMillis()).toString() +
					 	"]: FIN FUNCION receivedNoticeSapPmOdmPmidDegeAdd ");
		return iError;
	}
	
}
