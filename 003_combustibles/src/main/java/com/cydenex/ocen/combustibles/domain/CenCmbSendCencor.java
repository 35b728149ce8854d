/*
 * Moves pending Cencor value rows into a file sent through a configured interface. Each row is
 * turned by obtenerDatos into four values and four labels, and the row is then deleted. After all
 * rows are handled, the file name is built from a sequence number and global constants, and the
 * interface configured for the company is launched. The first sendCencor takes explicit row keys
 * and fails on any missing key. The second reads every row in the table and does nothing if it is
 * empty. Both commit on the connection they used, which makes the deletes permanent.
 */
package com.cydenex.ocen.combustibles.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.combustibles.persistence.CencmbConceptos;
import com.cydenex.ocen.combustibles.persistence.CencmbMercValoresCencor;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParamFuncComb;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.User;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbSendCencor {
	 /**
	  * The same key serves as the bundle entry for the message text and as the exception's code
	  * string; _TABLE fills the message's table argument.
	  */
	 private static final String _NOT_FOUND ="RegisterNotFoundOnTable";
	 private static final String _TABLE ="CENCMB_CONC_MERC_VALORES_CENCOR";
	public CenCmbSendCencor() {}

    /** Duplica las comillas simples para poder usar el valor dentro de un literal SQL. */
    private static String escapeSqlLiteral(String value) {
        // Example: AB'C becomes AB''C, and null is returned as null.
        return value == null ? null : value.replace("'", "''");
    }
    
    /**
     * Every element of registros must be a Long key; rows are read, collected and deleted in
     * vector order. If a key is not found, the method throws before reaching the commit at the
     * end, and rows already deleted in this call are left uncommitted for the caller's connection
     * to settle.
     */
    public void sendCencor(Vector registros, ExecuteObject object, String idEmpresa) throws InvalidRequest, SQLException, BusinessRuleException, GcgcCorruptedRegisterException{

		Long nMercValoresCencor = null;
        ArrayList lstDatos = new ArrayList();
        ArrayList lstArgLabels = new ArrayList();
        CencmbMercValoresCencor mvcValoresCencor = null;
        
        for (int i = 0; i < registros.size(); i++) {

            //Obtenemos el primario de cada registro
            nMercValoresCencor = (Long) registros.get(i);
            
            //Leemos los datos directamente de la tabla
            mvcValoresCencor = CencmbMercValoresCencor.read(object.getConnection(), nMercValoresCencor);
            if (mvcValoresCencor==null){
				// The message is formatted with the missing key and the table name, and the
				// exception carries code -100.
				String message = String_helper.format(object.getBundleValue(_NOT_FOUND), new Object[] {((Long)registros.get(i)).toString(), _TABLE });
				throw new CenBusinessRuleException(-100,_NOT_FOUND,message);
            }

            // Each call appends four data entries and four labels, so after n rows both lists hold
            // 4n entries in row order.
            obtenerDatos(mvcValoresCencor, lstDatos, lstArgLabels, object.getConnection(), object.getBundle());
            
            //Borramos el registro de la tabla
            mvcValoresCencor.delete(object.getConnection());
        }
       	
       	// The header passes the connection, user, country and language to the interface helper
       	// calls below.
       	CenRqHeaderData rqHeader = new CenRqHeaderData();
       	rqHeader.setConn(object.getConnection());
       	rqHeader.setUser(object.getRequest().getUser());
       	rqHeader.setCountry(object.getRequest().getCountry());
       	rqHeader.setLanguage(object.getRequest().getLanguage());             

       	
       	//Obtenemos el secuencial de envios_cenor
       	Pool myPool = Pool.getInstance();
       	// A sequence number is consumed on every call, even when no interface turns out to be
       	// configured.
       	Long secuencial = new Long(myPool.getSequence("ENVIOS_CENCOR"));
       	
       	//Obtenemos el nombre del fichero de la cte. global
       	String nombreArchivo = CenCmbShared.getGlobalCteString(object.getConnection(), 
       										"CMB_CENCOR_FILE_NAME", 
											object.getBundle());
       	
       	//Completar nombre del archivo con 0's a la izquierda
       	String sSecuencial = secuencial.toString();
       	// The sequence is left-padded to five digits. For 42: length 2, the loop runs 3 times, and
       	// the name becomes name + "000" + "42". Sequences of five or more digits are appended
       	// unchanged, for example 123456.
       	if (sSecuencial.length()<5)
       	{
       		for(int i = 1; i <= (5 - sSecuencial.length()); i++)
       		{ 
       			nombreArchivo = nombreArchivo + "0";
       		}
       	}
       	
       	//Se concatena el secuencial al nombre del archivo
       	nombreArchivo = nombreArchivo + sSecuencial;
       	
       	//Obtenemos la extensión de archivo de la cte. global
       	String strExtension = CenCmbShared.getGlobalCteString(object.getConnection(), 
       									"CMB_CENCOR_FILE_EXT", 
											object.getBundle());
       	
       	//Se concatena la extensión en caso de que exista
       	if (strExtension != null && !" ".equals(strExtension))
       	{
       		nombreArchivo = nombreArchivo + strExtension;
       	}
       	
       	String strWhere = "";
        // The company code has its quotes doubled before it is placed inside the literal.
        strWhere = "COD_PARAM_FUNC = 'INTERFAZ_CENCOR' AND COD_EMPRESA = '" + escapeSqlLiteral(idEmpresa) + "'";	   
	    Vector vecCencmbParamFuncComb = CencmbParamFuncComb.search(object.getConnection(), strWhere, null);
	    CencmbParamFuncComb cencmbParamFuncComb = null;
	    // Only the first matching parameter row is used. If there is none, or its value is null,
	    // no file is sent, but the deletes are still committed below.
	    if (vecCencmbParamFuncComb.size()>0) { 
	    	cencmbParamFuncComb = (CencmbParamFuncComb)vecCencmbParamFuncComb.elementAt(0);
	    	if(!cencmbParamFuncComb.isNullCodValorParam())
	    	{
	    		String szInterfaceId = cencmbParamFuncComb.getCodValorParam(); 
	    		// The configured value is turned into a numeric interface id. The interface is
	    		// then launched with the labels, the data and the built file name.
	    		long interfaceId = CenBdiInterfaceLaunchHelper.getInterfaceId(rqHeader, szInterfaceId);
	    
				CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(rqHeader, interfaceId, lstDatos, lstArgLabels, nombreArchivo);
	    	}
	    }
		
		// This commit makes the deletes permanent on the caller's connection.
		object.getConnection().commit();
    } 
    
    
    /**
     * When the table search returns nothing, the method does no work: it takes no sequence,
     * launches no interface and does not commit. A row that cannot be re-read by its key is
     * skipped without error.
     */
    public void sendCencor(Connection conn, User user, Language language, Country country, String idEmpresa, ResourceBundle errorBundle) throws InvalidRequest, SQLException, BusinessRuleException, GcgcCorruptedRegisterException{

        ArrayList lstDatos = new ArrayList();
        ArrayList lstArgLabels = new ArrayList();
        CencmbMercValoresCencor mvcValoresCencor = null;
        Vector vecIdListaCencor = new Vector();
        int intPosCencor = 0;
        vecIdListaCencor = CencmbMercValoresCencor.search(conn, "", null);
        if (!vecIdListaCencor.isEmpty())
        {
	        for (intPosCencor = 0; intPosCencor < vecIdListaCencor.size(); intPosCencor++) {
	            // Each search result is re-read by its primary key before use.
	            mvcValoresCencor = CencmbMercValoresCencor.read(conn, ((CencmbMercValoresCencor)vecIdListaCencor.elementAt(intPosCencor)).getNMercValoresCencor());
	           if (mvcValoresCencor!=null){
	            obtenerDatos(mvcValoresCencor, lstDatos, lstArgLabels, conn, errorBundle);
	            
	            mvcValoresCencor.delete(conn);
	            }
	        }
	       	
	       	CenRqHeaderData rqHeader = new CenRqHeaderData();
	       	rqHeader.setConn(conn);
	       	rqHeader.setUser(user);
	       	rqHeader.setLanguage(language);
			rqHeader.setCountry(country);             
	
	       	//Obtenemos el secuencial de envios_cenor
	       	Pool myPool = Pool.getInstance();
	       	// The file name is built by the same padding and extension rules as in the other
	       	// sendCencor.
	       	Long secuencial = new Long(myPool.getSequence("ENVIOS_CENCOR"));
	       	
	       	//Obtenemos el nombre del fichero de la cte. global
	       	String nombreArchivo = CenCmbShared.getGlobalCteString(conn, 
	       										"CMB_CENCOR_FILE_NAME", 
												errorBundle);
	       	
	       	//Completar nombre del archivo con 0's a la izquierda
	       	String sSecuencial = secuencial.toString();
	       	if (sSecuencial.length()<5)
	       	{
	       		for(int i = 1; i <= (5 - sSecuencial.length()); i++)
	       		{ 
	       			nombreArchivo = nombreArchivo + "0";
	       		}
	       	}
	       	
	       	//Se concatena el secuencial al nombre del archivo
	       	nombreArchivo = nombreArchivo + sSecuencial;
	       	
	       	//Obtenemos la extensión de archivo de la cte. global
	       	String strExtension = CenCmbShared.getGlobalCteString(conn, 
	       									"CMB_CENCOR_FILE_EXT", 
												errorBundle);
	       	
	       	//Se concatena la extensión en caso de que exista
	       	if (strExtension != null && !" ".equals(strExtension))
	       	{
	       		nombreArchivo = nombreArchivo + strExtension;
	       	}
	       	
	       	String strWhere = "";
	        strWhere = "COD_PARAM_FUNC = 'INTERFAZ_CENCOR' AND COD_EMPRESA = '" + escapeSqlLiteral(idEmpresa) + "'";	   
		    Vector vecCencmbParamFuncComb = CencmbParamFuncComb.search(conn, strWhere, null);
		    CencmbParamFuncComb cencmbParamFuncComb = null;
		    // The first matching parameter row is used, and the file is sent only if its value is
		    // not null.
		    if (!vecCencmbParamFuncComb.isEmpty()) { 
		    	cencmbParamFuncComb = (CencmbParamFuncComb)vecCencmbParamFuncComb.elementAt(0);
		    	if(!cencmbParamFuncComb.isNullCodValorParam())
		    	{
			    	String szInterfaceId = cencmbParamFuncComb.getCodValorParam(); 
			    	long interfaceId = CenBdiInterfaceLaunchHelper.getInterfaceId(rqHeader, szInterfaceId);
			    
					CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(rqHeader, interfaceId, lstDatos, lstArgLabels, nombreArchivo);
		    	}
		    }
			
			// This commit is inside the non-empty branch, so it runs only when rows were found.
			conn.commit();
        }
    }

/**
 * Appends exactly four data entries (tag, formatted date, value, and an always-empty field) and
 * the four matching labels to the shared lists. Any null source field becomes "". The date pattern
 * is read from the global constant CMB_CENCOR_DATE_FORMAT on every call.
 */
public static void obtenerDatos(CencmbMercValoresCencor mvcValoresCencor, ArrayList lstDatos, ArrayList lstArgLabels, Connection conn, ResourceBundle errorBundle) throws SQLException, BusinessRuleException
{
	CencmbConceptos conceptos = null;
    Date fecConcepto = null;
	String tagCencor = null;
    
	//Se obtiene el formato de fecha de la cte. global
	String strFormatoFecha = CenCmbShared.getGlobalCteString(conn, 
											"CMB_CENCOR_DATE_FORMAT",
											errorBundle);
	SimpleDateFormat formateador = new SimpleDateFormat(strFormatoFecha);
	String sFecConcepto = new String();
	
    // The tag comes from the concept record that the value row points to.
    conceptos = CencmbConceptos.read(conn, mvcValoresCencor.getNConcepto());

    tagCencor = conceptos.getTagCencor();
 	fecConcepto = mvcValoresCencor.getFecConcepto();
 
 
    double valor = mvcValoresCencor.getValor();
    //A Rellenar con valores   
   
    if (!conceptos.isNullTagCencor()){
         lstDatos.add(tagCencor);
	}
	else{
	     lstDatos.add("");
	}
    
    if (!mvcValoresCencor.isNullFecConcepto()){
         // The date is formatted with the pattern from the global constant.
         sFecConcepto = formateador.format(fecConcepto);
         
         lstDatos.add(sFecConcepto);
	}
	else{
	     lstDatos.add("");
	}

    if (!mvcValoresCencor.isNullValor()){
         // String.valueOf(double) gives, for example, "12.5" for 12.5 and "3.0" for 3.0.
         lstDatos.add(String.valueOf(valor));
	}
	else{
	     lstDatos.add("");
	}

    //Campo nulo ("")
    lstDatos.add("");
    

    // The labels are fixed and parallel to the four values added above, so each label and value at
    // the same position belong together.
    lstArgLabels.add("TAG_CENCOR");
    lstArgLabels.add("FECHA");
    lstArgLabels.add("VALOR");
    lstArgLabels.add("NULO");

}
    
}
