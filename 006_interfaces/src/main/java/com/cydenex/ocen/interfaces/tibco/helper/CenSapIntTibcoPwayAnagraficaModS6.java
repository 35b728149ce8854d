/*
 * Builds an outgoing message describing an S6 configuration, sends it through the interface
 * launcher under code TIBPINT062, and reads the success code of the matching incoming reply.
 * setAnagraficaModS6Data copies connection and session data from the ExecuteObject into a request
 * header, has processConfS6 build the message, then passes both to callInterfaz. processConfS6
 * reads the element, its inventory and the inventory's SAP system. Unless the cancel flag is
 * "Delete", it also adds one check entry per configured characteristic, with descriptions taken
 * from language-filtered code tables. setAnagraficaModS6NEData stands apart and maps the reply's
 * success code to a 0 or 1 result list.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiLanguagesHelper;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiManageCenbdtTablaHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeSistemasSap;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.sap.persistence.CensapConfS6;
import com.cydenex.ocen.sap.persistence.CensapConfS6Characteristics;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenSapIntTibcoPwayAnagraficaModS6{
	/**
	 * Success code that an incoming reply must carry for setAnagraficaModS6NEData to report 0.
	 */
	private static final java.lang.String _OK = "OK";
	/**
	 * Code of the business exception thrown when the inventory has no SAP id.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	
	public String toString(){
		return ObjectAnalyzer.toString(this,false,true);
	}
    
    
	/**
	 * Returns true only when callInterfaz reports the message as accepted; strCancel reaches
	 * processConfS6, where "Delete" leaves the check list unset. Any exception raised while
	 * building or sending is caught here, logged and turned into false, including the business
	 * exception for an inventory without SAP id, so callers see only the boolean.
	 */
	public static boolean setAnagraficaModS6Data (CensapConfS6 refConfS6, ExecuteObject object, String strCancel)
		throws BusinessRuleException, InvalidRequest, SQLException{

			boolean booResult = false;
			CenRqHeaderData header = new CenRqHeaderData(); 

			try{
				
				// The header carries the caller's connection and session data, so the activity
				// check and the launch run in that same context.
				header.setConn(object.getConnection());
				header.setUser(object.getRequest().getUser());
				header.setLanguage(object.getRequest().getLanguage());
				header.setProfile(object.getRequest().getProfile());
				header.setCountry(object.getRequest().getCountry());
				
				if(new Long(refConfS6.getIdConf()) !=null) {
					CenTibPwayAnagraficaModS6Data tibPwayAnagraficaModS6Data = new CenTibPwayAnagraficaModS6Data();
					// The freshly created object is replaced by processConfS6's result, which is
					// the message actually sent.
					tibPwayAnagraficaModS6Data = processConfS6(object.getConnection(),refConfS6,strCancel, object.getBundle());			
				
					booResult = callInterfaz(tibPwayAnagraficaModS6Data,header);
				}
	
			}
			catch (Exception ex)	{
				ex.printStackTrace();
				Log.getInstance().error(" ERROR INTERFASE 62 Pway " + ex.toString());
		   	}
           
			return booResult;
		}    

	
	
	/**
	 * Returns true only if the interface is active, the data is not null, the first returned name
	 * is DataF62_V and the first returned value is the integer 0. An inactive interface, a nonzero
	 * code or an unexpected name each yields false after logging, and so does a null message. A
	 * BusinessRuleException from the launcher is logged and mapped to false, while other
	 * exceptions propagate.
	 */
	public static boolean callInterfaz(CenTibPwayAnagraficaModS6Data tibPwayAnagraficaModS6Data,CenRqHeaderData header)
		throws SQLException,InvalidRequest,CenBusinessRuleException{

		Log.getInstance().trace("Inicio del metodo que lanza la interfaz 62");
    
		boolean booActive = false;
		boolean booResult = false;

		String strCodeInt = "TIBPINT062";

		try{
			booActive  = CenBdiInterfaceLaunchHelper.isInterfaceActive(header,strCodeInt,header.getErrBundle());

			if(booActive){
				if(tibPwayAnagraficaModS6Data!= null){
					java.lang.String strMessage = null;
					ArrayList alArguments = null;
					ArrayList alArgumentsName = null;
			        ArrayList alResult = null;

					alArguments = new ArrayList();
					alArgumentsName = new ArrayList();
					// Arguments and their names are parallel lists: index 0 pairs the message
					// object with the name DataF62.
					alArguments.add(tibPwayAnagraficaModS6Data);
					alArgumentsName.add("DataF62");
					alResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(header,strCodeInt,alArguments,alArgumentsName);				
					// The result is read as two lists, names at index 1 and values at index 0, so
					// the first name is checked before its value is cast to an Integer error code.
					if(((String)((ArrayList) alResult.get(1)).get(0)).compareTo("DataF62_V") == 0){
						int iCodError = ((Integer)((ArrayList)alResult.get(0)).get(0)).intValue();
						if (iCodError==0){
							Log.getInstance().trace("Interfaz 62: Env\u00edo correcto");
							booResult = true;
						}else{
							Log.getInstance().error("Interfaz 62: Env\u00edo incorrecto");	
						}
					}
					else{
						strMessage = "[" + new Timestamp (System.currentTimeMillis()).toString() + "]: "
														+ "activeInterface: El nombre del valor a devolver "
														+ "no coincide con el esperado <DataF62_V>";
						Log.getInstance().error(" ERROR INTERFASE 62 PWAY " + strMessage);	    
					}
					Log.getInstance().trace("El tama\u00f1o del vector devuelto al lanzar la interfaz es: " + alResult.size() );	    
				}
			}
			else{
				Log.getInstance().error(" ERROR INTERFASE 62: El interfaz " + strCodeInt + " no esta activo");
			}
 
		} 
		catch (BusinessRuleException ex){
			 ex.printStackTrace();
			Log.getInstance().error(" ERROR INTERFASE 62 Pway " + ex.toString());
		}
      
		Log.getInstance().trace("Fin del metodo que lanza la interfaz 62");
		return booResult;
		}


	/**
	 * The description joins the configuration description, the type description and the name with
	 * hyphens, e.g. "Main-Monthly-R1". The element is read by its sequential id, then its
	 * inventory, then the SAP system through the inventory's SAP id. An inventory without SAP id
	 * stops the build with a business exception whose text comes from bundle key InventaryError.
	 */
	private static CenTibPwayAnagraficaModS6Data processConfS6(Connection conn, 
		CensapConfS6 refConfS6, 
		java.lang.String strDelete,
		ResourceBundle bundle)
	throws CenBusinessRuleException, InvalidRequest, SQLException
    {
        CenbdeInventario inventario = null;
        CenbdeSistemasSap sistema = null;
        Boolean deleted = Boolean.FALSE;
        long lIdConf = 0L;
        java.lang.String szType = null;
        StringBuffer sbDescription = null;
        StringBuffer sbDesCheck = null;
        java.lang.String strWhere = null;
        java.lang.String strOrder = null;
        List vecElements = null;
        List vecTabla = null;
        ArrayList listaChecks = null;
        int intNumElements = 0;
		
        CenTibPwayAnagraficaModS6Data mensaje = new CenTibPwayAnagraficaModS6Data();
	
        listaChecks = new ArrayList();
        lIdConf = refConfS6.getIdConf();
        
        // Translates the report type code into its code-table description; the same text feeds
        // both the combined description and the message type.
        szType = CenBdiManageCenbdtTablaHelper.getDes(conn,CenBdiShared.getTipoConfS6(),refConfS6.getTipoInforme());					
	
        sbDescription = new StringBuffer(); 	
		sbDescription.append(refConfS6.getDescription());
		sbDescription.append("-");
		sbDescription.append(szType);
		sbDescription.append("-");
		sbDescription.append(refConfS6.getName());

		CenbdeElementos elemento = CenbdeElementos.read(conn, refConfS6.getIdSecuencialElementos());
		inventario = CenbdeInventario.read(conn,elemento.getIdSecuencialInventario());
		mensaje.setCodInventory(inventario.getCodInventario());
											
        // Checked before CenbdeSistemasSap.read, which needs the inventory's SAP id.
        if (inventario.isNullIdSap()) {

			Log.getInstance().error("El inventario con id_secuencial_inventario = " + elemento.getIdSecuencialInventario() + 
										" tiene idSap NULO.");
		
			java.lang.String key = "InventaryError";		
			java.lang.String message = bundle.getString(key);
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, key, message);
		}

		sistema = CenbdeSistemasSap.read(conn, inventario.getIdSap());
		mensaje.setSapClient(sistema.getSapClient());
		mensaje.setSapSystem(sistema.getSapSystem());
        mensaje.setDeleted(strDelete);
        mensaje.setIdModS6(lIdConf);
		mensaje.setDesModS6(sbDescription.toString());
        mensaje.setType(szType);
		
        // For a deletion only the header fields are sent; otherwise characteristics are loaded by
        // configuration id in ID_CHARACTERISTIC order, and the check list keeps that order.
        if (!strDelete.equals("Delete")) {
				strWhere = "ID_CONF = " + lIdConf;
				strOrder = "ID_CHARACTERISTIC";
			
			vecElements = CensapConfS6Characteristics.search(conn, strWhere,strOrder);
			intNumElements = vecElements.size();	
			
			java.lang.String strWhere1 = null;
			
			// Matches rows with no language or with the node's code, e.g. ES for a Spanish locale.
			java.lang.String szLangCodeClause = " AND (COD_IDIOMA IS NULL OR COD_IDIOMA = '" 
				+ getNodeLangCode(conn, refConfS6) + "')";
			
	        for(int i = 0; i < intNumElements; i++)
	        {
	            CenTibPwayCheckListData itemChecks = new CenTibPwayCheckListData(); 
	            CensapConfS6Characteristics pData = (CensapConfS6Characteristics)vecElements.get(i);

	            itemChecks.setIdCheck(pData.getCodCheck());  
		
	            // The characteristic type chooses which of three code tables describes the check;
	            // each query filters by that table id, the check code and the language clause.
	            if(pData.getCodTypeCharac().equals(CenBdiShared.getTipoCheck1())){
	            	strWhere1 = "IDTAB = '" + CenBdiShared.getTablaCheck1() + "' AND COD = '" 
						+ pData.getCodCheck() + "'"+ szLangCodeClause;
	            	vecTabla = CenbdtTabla.search(conn,strWhere1,null);
	            } 
	            else if(pData.getCodTypeCharac().equals(CenBdiShared.getTipoCheck2())){
					strWhere1 = "IDTAB = '" + CenBdiShared.getTablaCheck2() + "' AND COD = '" 
						+ pData.getCodCheck() + "'" + szLangCodeClause;
					vecTabla = CenbdtTabla.search(conn,strWhere1,null);
				} 
				else if(pData.getCodTypeCharac().equals(CenBdiShared.getTipoCheck3())){
					strWhere1 = "IDTAB = '" + CenBdiShared.getTablaCheck3() + "' AND COD = '" 
	                    + pData.getCodCheck() + "'" + szLangCodeClause;
					vecTabla = CenbdtTabla.search(conn,strWhere1,null);
				}
		
	            
	            // Only the first matching row is used; with no match the entry carries just its
	            // check id and is still added.
	            if(vecTabla.size() >= 1){
					CenbdtTabla pTabla = (CenbdtTabla)vecTabla.get(0);
						 
					sbDesCheck = new StringBuffer();
					sbDesCheck.append(refConfS6.getDescription());	
					sbDesCheck.append("-");
					// The check description follows the same pattern: configuration description, a
					// hyphen, then the code table's short text.
					sbDesCheck.append(pTabla.getDes());
					itemChecks.setDesCheck(sbDesCheck.toString());
					itemChecks.setLongDesCheck(pTabla.getDesLarga());
					itemChecks.setCodCheck(pTabla.getIdtab());
						
				}
			
				listaChecks.add(itemChecks);
			}
			mensaje.setListCheck(listaChecks);
		}
        return 	mensaje;
  	}

	/**
	 * Upper-cases the language of the element's locale, e.g. "es" becomes "ES", for the language
	 * filter of the code-table queries.
	 */
	private static java.lang.String getNodeLangCode(Connection conn, CensapConfS6 refConfS6)
    {
        Locale lNodeLocale = null;
        
        lNodeLocale = CenBdiLanguagesHelper.getElementLocale(conn, 
            refConfS6.getIdSecuencialElementos(), 
            true);
                
        return lNodeLocale.getLanguage().toUpperCase();
    }
    
// NEW ALERT FOR INCOMING DATA FROM TIBCO I62E
    public static ArrayList setAnagraficaModS6NEData(CenTibPwayAnagraficaModS6NEData tibPwayAnagraficaModS6NEData){
		
	// The returned list holds one Integer, 1 by default, set to 0 only when the reply's success
	// code is present and equals OK. A null code is logged and leaves 1, and any other code, e.g.
	// KO, also leaves 1.
	ArrayList aLNeData = null;
	Integer cero = null;
	Integer uno = null;
	java.lang.String sCodExito = null;
	
	cero = new Integer(0);
	uno = new Integer(1);
	
	aLNeData = new ArrayList(1);

	aLNeData.add(0,uno);
	
	Log.getInstance().trace("Interfaz 62: Comienzo del analisis");
	if (!tibPwayAnagraficaModS6NEData.getCodSuccessIsNull()){
		sCodExito = tibPwayAnagraficaModS6NEData.getCodSuccess();
		if (sCodExito.equals(_OK)){
			aLNeData.set(0,cero);
		}
				Log.getInstance().trace("El resultado del interfaz 62 es " + sCodExito);
	}else{
		Log.getInstance().error("INTERFASE 62 ESIM. El CodExito no puede ser Nulo. ");
	}	
	Log.getInstance().trace("Interfaz 62: Fin del analisis");
	return aLNeData;
}
	
}
