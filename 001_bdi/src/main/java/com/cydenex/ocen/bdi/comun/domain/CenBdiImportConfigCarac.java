/*
 * Imports per-plant characteristics (quota, volume, production and pumping coefficients) from a
 * request list and stores them as correlation-curve rows. executeBusiness serializes calls and
 * runs executeBusinessImpl, which validates the request, builds one data object per list entry in
 * checkData, and changes the database only when no validation error was gathered. On success it
 * first closes the validity of existing rows for each upstream node and derivation in
 * updateExistCurvaInvaso, then inserts new open-ended rows in insertData, and finally commits. The
 * static strErrorCodFuncional is shared state: executeBusinessImpl clears it, checkElement appends
 * element codes it cannot find, and checkData turns the accumulated codes into one error.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiImportConfigCaracInRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiImportConfigCaracOutResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiImportConfigCaracInRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiImportConfigCaracOutResult;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtCorrelacion;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

/**
 * Importare le caratteristiche impianto come curve di correlazione.
 */
public class CenBdiImportConfigCarac extends CenBdiStandardService {
    
    /**
     * Indica se un valore è in entrata.
     */
    private static final int   _INPUT                   = 0;
    
    /**
     * Indica il codice di errore per fallimento comune.
     */
    private static final int   _ERROR_BUSSINES_CODE                  = -100;
    
    /**
     * Identifica la classe del bundle.
     */
    private static final String _szBundleClassName  = "CenOpeResourceBundle";
    
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
    
    /**
     * Esegue la logica di business.
     * @param object oggetto contenendo il request.
     * @throws CenBusinessRuleException in caso di errore.
     */
    public void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        // The lock is taken on the class object, not on this instance, so requests handled by
        // different instances also wait; it is held through validation, updates, inserts and the
        // commit.
        synchronized (CenBdiImportConfigCarac.class) {
            executeBusinessImpl(object);
        }
    }
    
    
    /**
     * Importare le caratteristiche impianto come curve di correlazione.
     * 
     * @param object oggetto contenendo il request e la connessione.
     * @throws CenBusinessRuleException in caso di errore.
     */
    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
    	// Cleared before checkData so that element codes that could not be found in a previous
    	// request are not reported again in this one.
    	strErrorCodFuncional="";
        ICenBdiImportConfigCaracOutResult.ListValores listResult            = null;
        List lDatos                                                         = new ArrayList();
        List lErrors                                                        = new ArrayList();
        // The request must be the DOM implementation; any other request type fails this cast with
        // a ClassCastException, which none of the catch blocks below handle.
        CenBdiImportConfigCaracInRequestDOMImpl request    = (CenBdiImportConfigCaracInRequestDOMImpl)(CenBdiImportConfigCaracInRequestDOMImpl)object.getRequest();
        ICenBdiImportConfigCaracOutResult result                = null;
        Log logInstance                                                     = Log.getInstance();
        try {
            result      = new CenBdiImportConfigCaracOutResultDOMImpl();
            request.validateMandatoryFields();
            
            // checkData never throws for bad values; it records them in lErrors and still returns
            // one data object per request entry.
            lDatos = checkData(request, object, lErrors);
            
            // With even one error nothing is written, so an import is applied to the database
            // either for every entry or for none.
            if (lErrors.isEmpty()){
	            // Closing the existing rows must come before the inserts: the new rows carry the
	            // same upstream node and derivation, so running the update afterwards would also
	            // end the validity of the rows just inserted.
	            updateExistCurvaInvaso(object.getConnection(),lDatos);
	            insertData(object.getConnection(),lDatos);   	 
            }

            // On failure the result carries each collected error as its own entry; on success it
            // carries a single entry with id 1 and an empty description.
            if (!lErrors.isEmpty()){
            	for (int i=0; i<lErrors.size() ; i++){
	            	listResult = (ICenBdiImportConfigCaracOutResult.ListValores)lErrors.get(i);
	            	result.addListValores(listResult);
	            }     
            } else {
                listResult = new ICenBdiImportConfigCaracOutResult.ListValores();
	            listResult.setIdResult(1);
	            listResult.setDesResult("");
	            result.addListValores(listResult);
	        }
            object.setBusinessObject(result);
            // The commit runs only after the result is stored; if any step throws, control jumps
            // to a catch block and this commit is skipped.
            object.getConnection().commit();
        } catch(BusinessRuleException ex ) {
            // A business rule exception keeps its own description as the message, while the other
            // catch blocks take their message from the resource bundle under a fixed key.
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + ex.toString() + "]");
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                    ex.getErrorDescription(),
                    ex.getErrorDescription());
        } catch(InvalidRequest e) {
            String sKey   = "InvalidXMLFormat";
            // The bundle message for this key is formatted with _INPUT (0) as its argument.
            String sMessage = String_helper.format(object.getBundleValue(sKey), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
        } catch(MissingMandatoryFieldException e) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            String sKey   = "MissingMandatoryFieldInRequestXML";
            String sMessage = object.getBundleValue(sKey);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
        } catch(InvalidValueFormatException e) {
            String sKey   = "InvalidRequestXMLFormat";
            String sMessage = object.getBundleValue(sKey);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
        } catch(SQLException e) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            String sKey   = "ErrorWhileOperatingDatabase";
            String sMessage = object.getBundleValue(sKey);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
        
        } catch(InvalidResult e) {
            String sKey = "InvalidXMLFormat";
            String sMessage = object.getBundleValue(sKey);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
        
        }  catch(ParseException e) {
            String sKey = "ErrorDateFormat";
            String sMessage = object.getBundleValue(sKey);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
        
        } catch(GcgcCorruptedRegisterException e) {
            String sKey = "ErrorWhileOperatingDatabase";
            String sMessage = object.getBundleValue(sKey);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
        }
    }
    
    /**
     * Ends the validity period of every existing correlation row whose third and fourth input
     * columns match an entry's upstream node and derivation ids, by setting the sixth input column
     * to yesterday.
     */
    private void updateExistCurvaInvaso(Connection conn, List lDatos) throws SQLException,GcgcCorruptedRegisterException{
        CenbdiImporCaracData                     caracData = null;
        CenbdtCorrelacion    			         cenbdtCorrelacion = null;
        String													strWhere;
        Vector													vRelaciones			= null;
        
        // LA DATA DE FICHEIRO = ONTEM
	  	Calendar c = Calendar.getInstance();
		// Going back one day makes old rows end the day before new rows start: an import run on
		// the 10th ends old rows on the 9th, and insertNewCurva starts the new rows on the 10th,
		// so the periods do not overlap.
		c.add(Calendar.DATE, -1);
		java.util.Date dtDiaAnterior = c.getTime();
		  	
        for (int i=0; i<lDatos.size() ; i++){
        	caracData = (CenbdiImporCaracData)lDatos.get(i);
        	
        	// The filter compares the stored text columns with the numeric element ids that
        	// checkData set, converted to text by string concatenation.
        	strWhere = "DATO_ENTRADA3 = '" + caracData.getNodoMonte() + "'"
        				 + " AND DATO_ENTRADA4= '" + caracData.getDerivazione() +"'";	
			vRelaciones = CenbdtCorrelacion.search(conn, strWhere, "");
			
			// Every matching row is updated, for all correlation tables, not only the table of the
			// value being imported.
			for(int j=0;j< vRelaciones.size();j++){
				cenbdtCorrelacion = (CenbdtCorrelacion)vRelaciones.get(j);
				cenbdtCorrelacion.setDatoEntrada6(new Date(dtDiaAnterior.getTime()));
				cenbdtCorrelacion.setCodUsuarioAct(_szBundleClassName);
				cenbdtCorrelacion.setProgramaAct(CenBdiInsertConfigCarac.class.getName());
				cenbdtCorrelacion.setFecHorActExtended(new Date(System.currentTimeMillis()));
				cenbdtCorrelacion.update(conn);
			}
		}
	}

        
    /**
     * Turns each request entry into a CenbdiImporCaracData and adds to lErrors for a missing
     * quota, for any number that fails to parse, and for an entry with no parsed value; unknown
     * element codes are collected and reported once after the loop.
     */
    private List checkData(CenBdiImportConfigCaracInRequestDOMImpl request, ExecuteObject object, List lErrors) 
    	throws InvalidRequest, CenBusinessRuleException, SQLException, ParseException{
        ICenBdiImportConfigCaracInRequest.ListValores listValores	= null;
	    String strNodoMonte 									= "";
	    String strDerivazione									= "";
        long loNodoMonte 										= 0;
        long loDerivazione 										= 0;
        Date dFecFin 											= null;
        double lValor 												= 0;
        int nListCountDatos										= 0; 
        CenbdeElementos pElemNodoMonte 							= null;
        CenbdeElementos pElemNodoDerivazione 					= null;
        String sVolumen                                         = "";
        String sProduzione                                      = "";
        String sPompaggio                                       = "";
        String sQuota                                           = "";
        
        listValores				= new ICenBdiImportConfigCaracInRequest.ListValores();
        nListCountDatos 		= request.getListValoresCount();
        List ltDatos         	= new ArrayList(); 
        CenbdiImporCaracData 	caracData= null;

        for (int i=0 ; i<nListCountDatos; i++){
        	caracData 					= new CenbdiImporCaracData();
        	listValores 				= request.getListValores(i);
        	sQuota              = listValores.getQuota();
        	// A missing quota adds an error but the entry is still processed, so the other checks
        	// for that entry can add further errors.
        	if (sQuota == null){
        	    addError(_INPUT, object.getBundle().getString("ImportConfigCaracCuotaNulo"), lErrors);
        	}else{
                try
                {
                    // A comma is accepted as the decimal separator: "12,5" becomes "12.5" and is
                    // parsed as 12.5.
                    caracData.setQuota(Double.parseDouble(sQuota.replace(",",".")));
                } catch( NumberFormatException ex )
                {
                    addError(_INPUT, object.getBundle().getString("ImportConfigCaracDataFormat"), lErrors);
                }      
           }                    		   
					
					/** Nodo di Monte (natural key) **/			
					strNodoMonte			= listValores.getNodoMonte();					
						
					// checkElement returns null for an unknown code and records the code in
					// strErrorCodFuncional; the node id is then simply left unset on this entry.
					pElemNodoMonte 			= checkElement(object,strNodoMonte, lErrors); 
					
					if (pElemNodoMonte != null){
						loNodoMonte 		= pElemNodoMonte.getIdSecuencialElementos();
						caracData.setNodoMonte(loNodoMonte);
					}
										
				    // The derivation is optional; without it, or when its code is unknown, the
				    // derivation id is not set, and insertNewCurva writes NULL when that id is 0.
				    if (listValores.getNodoDerivazione() != null){
						
				    	strDerivazione		= listValores.getNodoDerivazione();
				    	
						pElemNodoDerivazione = checkElement(object,strDerivazione, lErrors);													
						
						if (pElemNodoDerivazione != null){
							loDerivazione 	= pElemNodoDerivazione.getIdSecuencialElementos();
							
							caracData.setDerivazione(loDerivazione);
						}				        	
				    }

                    SimpleDateFormat formatter      = new SimpleDateFormat("dd/MM/yyyy");
                    // Every new row is given 31/12/9999 as its end date, which keeps it valid
                    // until a later import ends it; a ParseException from this fixed string is
                    // mapped to the ErrorDateFormat message.
                    String dateInString = "31/12/9999";
                    dFecFin = new Date(formatter.parse(dateInString).getTime()); 
                    caracData.setFecFin(dFecFin);
                    
		            sVolumen = listValores.getVolume();
		            sProduzione = listValores.getKProduzione();
		            sPompaggio = listValores.getKPompaggio();

		            // -1 marks that no value has parsed yet; each successful parse overwrites it,
		            // so it stays -1 only when all three values are absent or fail to parse.
		            lValor = -1;
					
					if (sVolumen != null){
					    try{
					        lValor = Double.parseDouble(listValores.getVolume().replace(",","."));
					        caracData.setVolumen(lValor);
					        // Each value is tied to its own correlation table id, taken from
					        // CenBdiShared, which insertData passes on when it creates the row.
					        caracData.setIdTablaCorrelVolumen(CenBdiShared.getIdCorrelacionVolumenEmbalse());
		                }catch(NumberFormatException ex) {
		                    addError(_INPUT, object.getBundle().getString("ImportConfigCaracDataFormat"), lErrors);
		                }
					}
					
					if (sProduzione != null){
					    try{
					        lValor = Double.parseDouble(listValores.getKProduzione().replace(",","."));
					        caracData.setProduzione(lValor);
					        caracData.setIdTablaCorrelProduzione(CenBdiShared.getIdCorrelacionCurvaEmbalse());
		                }catch(NumberFormatException ex) {
		                    addError(_INPUT, object.getBundle().getString("ImportConfigCaracDataFormat"), lErrors);
		                }
					}
					
					if (sPompaggio != null){
					    try{
					        lValor = Double.parseDouble(listValores.getKPompaggio().replace(",","."));
					        caracData.setPompaggio(lValor);
					        caracData.setIdTablaCorrelPompaggio(CenBdiShared.getIdCorrelacionPompaggioEmbalse());
		                }catch(NumberFormatException ex) {
		                    addError(_INPUT, object.getBundle().getString("ImportConfigCaracDataFormat"), lErrors);
		                }
					}
					
					// Example: volume and pumping absent and production "abc" gives one format
					// error here from the failed parse and a second error for no data, because
					// lValor is still -1.
					if (lValor == -1)
						addError(_INPUT, object.getBundle().getString("ImportConfigCaracDataNulo"), lErrors);
					
					// The entry is added even when it produced errors; the caller discards the
					// whole list in that case.
					ltDatos.add(caracData);
			}

        		// Codes gathered across all entries, for example "A1, B2", are passed as one
        		// argument to a single bundle message.
        		if (!strErrorCodFuncional.equals("")){
        			Object[] msgArg = {strErrorCodFuncional};
        			addError(_INPUT, object.getBundleValue("ImportConfigCaracElement",msgArg), lErrors);
        		}
        return ltDatos;
    }

    /**
     * For each entry, writes one row for each of volume, production and pumping whose value is
     * greater than zero, so an entry yields zero to three rows.
     */
    private void insertData(Connection conn, List lDatos) throws SQLException, ParseException, GcgcCorruptedRegisterException{
        CenbdiImporCaracData  caracData = null;

        for (int i=0; i<lDatos.size() ; i++){
            caracData = (CenbdiImporCaracData)lDatos.get(i);
            if (caracData.getVolumen()>0){
		        insertNewCurva(caracData,conn,caracData.getIdTablaCorrelVolumen(),caracData.getVolumen());
            }
		    
            if (caracData.getProduzione()>0){
		        insertNewCurva(caracData,conn,caracData.getIdTablaCorrelProduzione(),caracData.getProduzione());
            }
		   
            if (caracData.getPompaggio()>0){
		        insertNewCurva(caracData,conn,caracData.getIdTablaCorrelPompaggio(),caracData.getPompaggio());
            }
		}
    }
    
    /** 
	 * Inser nuova Curva em CENBDT_CORRELACION 
	 *  
	 * @param caracData dati della caratteristica da inserire
	 * @param conn Connection to the database
	 * @param lIdTablaCorrelacion id della tabella di correlazione
	 * @param dValor Valor di configurazione 
	 * @throws SQLException in caso di SQL error exception.
	 */
    
    public static void insertNewCurva (CenbdiImporCaracData caracData, Connection conn, long lIdTablaCorrelacion, double dValor) 
    	throws SQLException{
    	CenbdtCorrelacion			 cenbdtCorrelacion 			= null;
    	
    	cenbdtCorrelacion			= new CenbdtCorrelacion();
		cenbdtCorrelacion.newId(conn);
		// The upstream node id is stored as text in the third input column, the same column
		// updateExistCurvaInvaso filters on.
		cenbdtCorrelacion.setDatoEntrada3(String.valueOf(caracData.getNodoMonte()));
		
		if (caracData.getDerivazione() != 0) {
			cenbdtCorrelacion.setDatoEntrada4(String.valueOf(caracData.getDerivazione()));
		} else {
			cenbdtCorrelacion.setNullDatoEntrada4();
		}
		cenbdtCorrelacion.setIdTablaCorrelacion(lIdTablaCorrelacion);
		cenbdtCorrelacion.setValor(dValor);
		// Validity runs from the current date to the end date set in checkData.
		cenbdtCorrelacion.setDatoEntrada5(new Date(System.currentTimeMillis()));
		cenbdtCorrelacion.setDatoEntrada6(caracData.getFecFin());
		cenbdtCorrelacion.setDatoEntrada1(caracData.getQuota());
		// The same user and program values as in updateExistCurvaInvaso are written, so rows
		// inserted and rows closed by an import carry the same audit values.
		cenbdtCorrelacion.setCodUsuarioAct(_szBundleClassName);
		cenbdtCorrelacion.setProgramaAct(CenBdiInsertConfigCarac.class.getName());
		cenbdtCorrelacion.setFecHorCreacionExtended(new Date(System.currentTimeMillis()));
		cenbdtCorrelacion.insert(conn);
	      
    	
    }
    
    /**
    * Verifica se o elemento passado existe em CENBDE_ELEMENTOS
    * e o devolve; se não existe, acumula o código funcional nos erros.
    * 
    * @param object oggetto contenendo i parametri per la ricerca.
    * @param szCodFuncional id to find.
    * @param lErrors lista di error.
    * @return CenbdeElementos
    * @throws CenBusinessRuleException in caso di errore di validazione.
    * @throws SQLException in caso di SQL error exception.
    */
    
    public static CenbdeElementos checkElement(ExecuteObject object,String szCodFuncional, List lErrors) throws CenBusinessRuleException, SQLException{
        List	lstCenbdeElementos			= null;
        CenbdeElementos 		pCenbdeElementos		= null;
        StringBuffer sbWhere 			= null;
        
        sbWhere = new	StringBuffer();
        // Builds the filter for an exact match on the functional code; doubling single quotes
        // keeps a code such as O'B inside the SQL literal as O''B.
        sbWhere.append("COD_FUNCIONAL = '");
        // escape quotes so the request value stays inside the SQL literal
        sbWhere.append(szCodFuncional == null ? null : szCodFuncional.replace("'", "''"));
        sbWhere.append("' ");
    	lstCenbdeElementos = CenbdeElementos.search(object.getConnection(), sbWhere.toString(), null);
    	
        // If several elements share the code, the first one returned by the search is used.
        if(!lstCenbdeElementos.isEmpty()) {
            pCenbdeElementos = (CenbdeElementos)lstCenbdeElementos.get(0);
        }else{
        	// The first unknown code is stored alone and later ones are appended after ", ",
        	// building the list that checkData reports once.
        	if (strErrorCodFuncional.equals("")){
        		strErrorCodFuncional = strErrorCodFuncional.concat(szCodFuncional);
        	}else{
        		strErrorCodFuncional = strErrorCodFuncional.concat(", " + szCodFuncional);
        	}
        }
        return pCenbdeElementos;
    }
    
    /**
     * Aggiunge l'errore a la lista.
     * @param iError codice di errore.
     * @param stDesError descrizione.
     * @param lErrors lista di error.
     */
    private static void addError(int iError, String stDesError, List lErrors){
        // Each error becomes a result entry whose id is the given code (always _INPUT here) and
        // whose description is the bundle text.
        ICenBdiImportConfigCaracOutResult.ListValores listResult = new ICenBdiImportConfigCaracOutResult.ListValores();
        try {
        	listResult.setIdResult(iError);
            listResult.setDesResult(stDesError);
        } catch(InvalidResult e) {
            // If setting the fields fails, the stack trace is printed and the entry is still added
            // to the list.
            e.printStackTrace();
        }
        lErrors.add(listResult);
    }
    /**
     * Preleva il risultato.
     * @param object oggetto contenendo il result.
     * 
     * @return result.
     * @throws CenBusinessRuleException in caso di errore.
     */
    public Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        // Returns the object that executeBusinessImpl stored with setBusinessObject, so it is
        // available only after a successful executeBusiness call on the same object.
        Result result = (Result)object.getBusinessObject();
        return result;
    }
    
    /**
     * Shared by all instances and calls; checkElement appends to it and executeBusinessImpl resets
     * it, so executeBusiness runs one request at a time.
     */
    private static String strErrorCodFuncional = "";    
}
