package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtMoneda;
import com.cydenex.ocen.bdi.persistence.CenbdtMonedaConver;
import com.cydenex.ocen.bdi.persistence.CenbdtMonedaConverDet;
import com.cydenex.ocen.bdi.persistence.CenbdtMonedaIdioma;
import com.cydenex.ocen.bdi.persistence.CenbdtMonedaModulo;
import com.cydenex.ocen.bdi.persistence.CenbdtMonedaTipoConv;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Helper of static methods that write currencies, their languages and conversions, conversion
 * types and currency modules through the given connection. Every database or corrupted-register
 * failure is logged and rethrown as CenBusinessRuleException.
 */
public final class CenBdiCurrencyHelper {

    public CenBdiCurrencyHelper() {}
     
    public String toString(){
        return ObjectAnalyzer.toString(this, false, true);
    }
    
    /**
     * 
     * Constants
     *
     */
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    /**
     * Each constant serves both as the error key given to the exception and as the key looked up
     * in the error bundle. errorBundle must therefore be a CenBdiResourceBundle that holds them
     * all, or the cast fails.
     */
    private static final String _CURRENCY_ALREADY_EXISTS = "ExistsCurrency";
    private static final String _CONVERSION_ALREADY_EXISTS = "ExistsConversion";
    private static final String _CONVERSIONS_FOR_CURRENCY_EXIST = "ExistConversionsForCurrency";
    private static final String _CONVERSIONS_FOR_CONV_TYPE_EXIST = "ExistConversionsForConversionType";
    private static final String _CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

    /**
     * Creates a currency with its language rows and conversions. The currency code comes from the
     * caller and must not exist yet.
     */
    public static CenbdtMoneda insertCurrency(Connection conn, 
                                        CenRqHeaderData rqHeader, 
                                        CenBdiCurrencyData dataCurrency, 
                                        ResourceBundle errorBundle) throws
                                                                    CenBusinessRuleException {
        
         // Log instance initialization
         Log logInstance = Log.getInstance();

        // insert variables
        CenbdtMoneda pCenbdtMoneda = null;
        CenbdtMonedaIdioma pCenbdtMonedaIdioma = null;
        CenBdiCurrencyData.Conversion dataConversion = null;
        CenBdiCurrencyData.CamposMultiidioma dataCamposMultiidioma = null;
        
        long lCodMoneda = 0; 
        String szCodIdioma = null;
        long lCodUnidad = 0;
        
        int i = 0;
        
        // Instantiating CenbdtMoneda persistent class
        pCenbdtMoneda = new CenbdtMoneda();
        pCenbdtMonedaIdioma = new CenbdtMonedaIdioma();
        
        try {   
            // Initializing CenbdtMoneda main class
            lCodMoneda = dataCurrency.getCodMoneda();  
            // The existence check below runs before anything is written, so a duplicate code
            // leaves the database untouched. It is the only failure in the class raised with code
            // 100; all others use -100.
            lCodUnidad = dataCurrency.getCodUnidad();
                                     
            // Checking If Currency Already Exists
            if (CenbdtMoneda.read(conn, lCodMoneda) != null){
                throw new CenBusinessRuleException(100, 
                     _CURRENCY_ALREADY_EXISTS, ((CenBdiResourceBundle) errorBundle).getString(_CURRENCY_ALREADY_EXISTS) );
            }
           
           // setting properties values in CenbdtMoneda entity
            pCenbdtMoneda.setCodMoneda(lCodMoneda);
            // The unit is only set when CenBdiCurrencyData.getCodUnidad() returns a non-zero value
            if (lCodUnidad != 0){
                pCenbdtMoneda.setCodUnidad(lCodUnidad);
            }            
            // The first multilingual entry supplies the short and long descriptions of the main
            // currency row, so the list must hold at least one entry. That same entry is also
            // written again as a language row in the loop below.
            pCenbdtMoneda.setDesCorta( ( ((CenBdiCurrencyData.CamposMultiidioma) 
                                         dataCurrency.getCamposMultiidioma().get(0)).getDesCorta() ));
            pCenbdtMoneda.setDesLarga( ( ((CenBdiCurrencyData.CamposMultiidioma) 
                                        dataCurrency.getCamposMultiidioma().get(0)).getDesLarga() ));
            // The audit timestamp is the current time in milliseconds, wrapped in a java.sql.Date
            // for the entity.
            pCenbdtMoneda.setFecHorActExtended(new Date(new java.util.Date().getTime()));
            // The audit user is the request user's id turned into text; an id of 42 is stored as
            // "42".
            pCenbdtMoneda.setCodUsuarioAct("" + rqHeader.getUser().getId()); 
            
            // Saving new record in database 
            pCenbdtMoneda.insert(conn);
            
            // Creating Multilingual currency information in CEN_MONEDA_IDIOMA
            int LANG = dataCurrency.getCamposMultiidioma().size();  
            // One CenbdtMonedaIdioma instance is reused for every language. newId is called again
            // on each pass, before the fields are set and the row is inserted. An empty list
            // writes no language rows.
            for(i=0; i<LANG; i++){
                // Initializing CenbdtMonedaIdioma entity
                dataCamposMultiidioma = (CenBdiCurrencyData.CamposMultiidioma ) dataCurrency.getCamposMultiidioma().get(i);
                pCenbdtMonedaIdioma.newId(conn);
                pCenbdtMonedaIdioma.setCodMoneda(lCodMoneda);
                pCenbdtMonedaIdioma.setDesCorta(dataCamposMultiidioma.getDesCorta());
                pCenbdtMonedaIdioma.setDesLarga(dataCamposMultiidioma.getDesLarga());
                pCenbdtMonedaIdioma.setCodIdioma(dataCamposMultiidioma.getCodIdioma());
                pCenbdtMonedaIdioma.setFecHorActExtended(new Date(new java.util.Date().getTime()));
                pCenbdtMonedaIdioma.setCodUsuarioAct("" + rqHeader.getUser().getId());
                
                // inserting record in database
                pCenbdtMonedaIdioma.insert(conn);
            }
            
            // Managing Conversions            
            int CONV = dataCurrency.getConversiones().size();         
            for(i=0; i < CONV; i++){
                // inserting conversions by currency
                dataConversion = (CenBdiCurrencyData.Conversion) dataCurrency.getConversiones().get(i);
                // Each conversion is written after the currency and its language rows. Its own
                // database errors come back as CenBusinessRuleException and end the whole call.
                insertConversion(conn, rqHeader, dataConversion, errorBundle);
            }
            
            // The returned entity is the currency row as inserted; language and conversion rows
            // are not attached to it.
            return pCenbdtMoneda;
            
       } catch (SQLException e){
                // Logging the exception in Modulo Log
                logInstance.error(e.toString());
                // The database error is logged, then wrapped with its text as the single message
                // argument. Rows already written in this call are neither rolled back nor removed
                // here.
                String[] msg = new String[1]; msg[0] = e.toString(); 
                throw new CenBusinessRuleException(-100,
                    _CEN_ERR_OPERATING_DB, ( (CenBdiResourceBundle) errorBundle).getString(_CEN_ERR_OPERATING_DB, msg),
                    Exception_helper.getStackTrace(e)
            );
       }
    }
    
    
    /**
     * Method that inserts a conversion and its details for the currency being created
     * @param conn
     * @param rqHeader
     * @param dataConversion
     * @param errorBundle
     * @exception CenBusinessRuleException
     */
    protected static void insertConversion(Connection conn,
                                    CenRqHeaderData rqHeader, 
                                    CenBdiCurrencyData.Conversion dataConversion,
                                    ResourceBundle errorBundle)
                                    throws CenBusinessRuleException{
                                        
        // Log instance Initialization
         Log logInstance = Log.getInstance(); 
         
        // Entities objects
        CenbdtMonedaConver pCenbdtMonedaConver = null;
        CenbdtMonedaConverDet pCenbdtMonedaConverDet = null;
        CenBdiCurrencyData.Conversion.ConversionDet dataConverDet = null;
        
        // insert variables
        String szDesConver = null;
        long lCodTipoConv = 0;
        long lCodMonedaBase = 0;
        java.sql.Date dtFechaIni = null;
        java.sql.Date dtFechaFin = null;
        Double dbFactorConv = null; 
        
        // Instantiating entities objects   
        pCenbdtMonedaConver = new CenbdtMonedaConver();
        pCenbdtMonedaConverDet = new CenbdtMonedaConverDet();        

        try {
            // getting values
            szDesConver = dataConversion.getDesConver();
            lCodTipoConv = dataConversion.getCodTipoConv();
            lCodMonedaBase = dataConversion.getCodMonedaBase();
            
           // inserting record in CenbdtMonedaConver
            pCenbdtMonedaConver.newId(conn);            
            pCenbdtMonedaConver.setDesConver(szDesConver);
            pCenbdtMonedaConver.setCodTipoConv(lCodTipoConv);
            pCenbdtMonedaConver.setCodMonedaBase(lCodMonedaBase);
            pCenbdtMonedaConver.setFecHorActExtended(new Date(new java.util.Date().getTime()));
            pCenbdtMonedaConver.setCodUsuarioAct("" + rqHeader.getUser().getId());
            
            // inserting record
            pCenbdtMonedaConver.insert(conn);
            
            // inserting corresponding details (factor) for the conversion
            int CONVER_DET = dataConversion.getConverDet().size(); 
            // The same detail instance is reused for every row, and all its fields are set again
            // on each pass before the insert. A conversion with no details writes only its header.
            for(int i=0; i < CONVER_DET; i++){
                // The detail takes its conversion code from the parent entity after that entity's
                // insert, so the parent row must be written first. Every detail then points at the
                // new conversion, whatever code the caller's data may hold.
                dataConverDet = (CenBdiCurrencyData.Conversion.ConversionDet) dataConversion.getConverDet().get(i);
                // Initializing data into CenbdtMonedaConverDet entity
                pCenbdtMonedaConverDet.setCodConver(pCenbdtMonedaConver.getCodConver());
                pCenbdtMonedaConverDet.setCodMoneda(dataConverDet.getCodMoneda());
                // Both dates must be present in every detail. A null start or end date throws on
                // getTime() before that detail is inserted, after the header and any earlier
                // details have been written.
                pCenbdtMonedaConverDet.setFechaIni(new Date(dataConverDet.getFechaIni().getTime()));
                pCenbdtMonedaConverDet.setFechaFin(new Date(dataConverDet.getFechaFin().getTime()));
                pCenbdtMonedaConverDet.setFactorConv(dataConverDet.getFactorConv());
                pCenbdtMonedaConverDet.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
                pCenbdtMonedaConverDet.setCodUsuarioAct("" + rqHeader.getUser().getId());
                
                // inserting record
                pCenbdtMonedaConverDet.insert(conn);
            }
                        
       } catch (SQLException e){
                // Logging the exception in Modulo Log
                logInstance.error(e.toString());
                String[] msg = new String[1]; msg[0] = e.toString(); 
                throw new CenBusinessRuleException(-100,
                    _CEN_ERR_OPERATING_DB, ( (CenBdiResourceBundle) errorBundle).getString(_CEN_ERR_OPERATING_DB, msg),
                    Exception_helper.getStackTrace(e)
            );
      } 
   }        
                
    /**
     * Method that performs an update (modification) over the currency received
     * @param conn
     * @param rqHeader
     * @param dataCurrency
     * @param errorBundle
     * @return
     * @exception CenBusinessRuleException
     */
    public static CenbdtMoneda modifyCurrency(Connection conn,
                                        CenRqHeaderData rqHeader, 
                                        CenBdiCurrencyData dataCurrency,
                                        ResourceBundle errorBundle)
                                        throws CenBusinessRuleException{
        
        // Log instance initialization
        Log logInstance = Log.getInstance();

        CenbdtMoneda pCenbdtMoneda = null;
        CenbdtMonedaIdioma pCenbdtMonedaIdioma = null;
        CenBdiCurrencyData.Conversion dataConversion = null;
        CenBdiCurrencyData.CamposMultiidioma dataCamposMultiidioma = null;
        long lCodMoneda = 0;
        String szCodIdioma = null;
        long lCodUnidad = 0;
        int i=0;
        Vector vecSearchMonedaIdioma = null;
        
         // Instantiating CenbdtMoneda persistent class
        pCenbdtMoneda = new CenbdtMoneda();
        pCenbdtMonedaIdioma = new CenbdtMonedaIdioma();
        
        try{
            // Initializing CenbdtMoneda main class
            lCodMoneda = dataCurrency.getCodMoneda(); 
            lCodUnidad = dataCurrency.getCodUnidad(); 
            
            // Fetching CenbdtMoneda already existing entity object
            pCenbdtMoneda = CenbdtMoneda.read(conn, lCodMoneda);   
                  
            // setting properties values in CenbdtMoneda entity
            if (lCodUnidad != 0){
                // On modify a unit of 0 clears the stored unit, while on insert 0 just leaves it
                // unset. Sending 0 here therefore removes a unit the currency already had.
                pCenbdtMoneda.setCodUnidad(lCodUnidad);
            }else{
                pCenbdtMoneda.setNullCodUnidad();
            }
            // Unlike modifyConversion, the descriptions are always overwritten from the first
            // multilingual entry, even when its text is null or empty. The list must hold at least
            // one entry.
            pCenbdtMoneda.setDesCorta(  ( ( (CenBdiCurrencyData.CamposMultiidioma) 
                                         dataCurrency.getCamposMultiidioma().get(0) ).getDesCorta() ) );
            pCenbdtMoneda.setDesLarga(  ( ( (CenBdiCurrencyData.CamposMultiidioma) 
                                         dataCurrency.getCamposMultiidioma().get(0)).getDesLarga() ) );
            pCenbdtMoneda.setFecHorActExtended(new Date(new java.util.Date().getTime()));            
            pCenbdtMoneda.setCodUsuarioAct("" + rqHeader.getUser().getId());
            // The caller's lock value, not the one just read, goes with the update, so the change
            // is checked against the version the caller last saw.
            pCenbdtMoneda.setOptimistLock(dataCurrency.getOptimistLock()); 
            
            // invoking the update method for CenbdtMoneda entity
            pCenbdtMoneda.update(conn);
            
            // Updating currency multilingual information (Inserting any new language)  
            int LANG = dataCurrency.getCamposMultiidioma().size();           
            // Languages are matched on currency and language code. A matching row is updated and
            // an unknown code is inserted. Stored languages missing from the list are left as they
            // are, never deleted.
            for(i=0; i<LANG; i++){
                // Initializing CenbdtMonedaIdioma entity
                dataCamposMultiidioma = (CenBdiCurrencyData.CamposMultiidioma) dataCurrency.getCamposMultiidioma().get(i);
                
                // STEP 1:
                // Checking if the language exists in the database
                // (quotes in the language code are escaped for the SQL literal)
                String szWhere = "COD_MONEDA = " + lCodMoneda + " AND COD_IDIOMA = " + "'" +
                                String.valueOf(dataCamposMultiidioma.getCodIdioma()).replace("'", "''") + "'";            
                // When the search returns more than one row for the same currency and language
                // code, only the first is updated.
                vecSearchMonedaIdioma = CenbdtMonedaIdioma.search(conn, szWhere, "");
                
                // STEP 2:
                // If Language does not exist We have to create a new record
                if(vecSearchMonedaIdioma.isEmpty()){
                    // Initializing CenbdtMonedaIdioma entity
                    pCenbdtMonedaIdioma.newId(conn);
                    pCenbdtMonedaIdioma.setCodMoneda(lCodMoneda);
                    pCenbdtMonedaIdioma.setDesCorta(dataCamposMultiidioma.getDesCorta());
                    pCenbdtMonedaIdioma.setDesLarga(dataCamposMultiidioma.getDesLarga());
                    pCenbdtMonedaIdioma.setCodIdioma(dataCamposMultiidioma.getCodIdioma());
                    pCenbdtMonedaIdioma.setFecHorActExtended(new Date(new java.util.Date().getTime()));
                    pCenbdtMonedaIdioma.setCodUsuarioAct("" + rqHeader.getUser().getId());   
                    
                    // Inserting the new record in database
                    pCenbdtMonedaIdioma.insert(conn);
                }//end if
                else{
                // If Language Exists We have to do the update in database
                    pCenbdtMonedaIdioma =  (CenbdtMonedaIdioma) vecSearchMonedaIdioma.get(0);
                    // Initializing persistent entity
                    // update may be invoked over CenbdtMonedaIdioma entity
                    pCenbdtMonedaIdioma.setCodMoneda(lCodMoneda);
                    pCenbdtMonedaIdioma.setDesCorta(dataCamposMultiidioma.getDesCorta());
                    pCenbdtMonedaIdioma.setDesLarga(dataCamposMultiidioma.getDesLarga());
                    pCenbdtMonedaIdioma.setCodIdioma(dataCamposMultiidioma.getCodIdioma());
                    pCenbdtMonedaIdioma.setFecHorActExtended(new Date(new java.util.Date().getTime()));
                    pCenbdtMonedaIdioma.setCodUsuarioAct("" + rqHeader.getUser().getId());   
                    
                    // updating record in database
                    pCenbdtMonedaIdioma.update(conn);
                }//end else  
            }//end for 
            
            // Managing Conversions            
            int CONV = dataCurrency.getConversiones().size();         
            for(i=0; i < CONV; i++){
                dataConversion = (CenBdiCurrencyData.Conversion) dataCurrency.getConversiones().get(i);
                // Managing logical operations on database
                
                int iOperation = dataConversion.getOperation();
                // Case operation = Insert or Create
                // Inserting conversions by currency
                switch (iOperation){
                    // Operation codes are 1 insert, 2 modify and 3 delete. Any other value,
                    // including 0, leaves that conversion unchanged.
                    case 1:   
                        insertConversion(conn, rqHeader, dataConversion, errorBundle);
                        break;
                        
                     // case operation = Update or Modify
                     // modifing conversions by currency
                     case 2:                        
                        modifyConversion(conn, rqHeader, dataConversion, errorBundle);
                        break;
                        
                     // case operation = Delete
                     // deleting conversions by currency
                     case 3:
                         deleteConversion(conn, rqHeader, dataConversion, errorBundle);
                        break;
                        
                     default:
                        break;                   
                }//end switch
            }//end for
            
            // The returned entity holds the values written to the currency row, not the language
            // or conversion changes.
            return pCenbdtMoneda;
            
        } catch (SQLException e){
                // Logging the exception in Modulo Log
                logInstance.error(e.toString());
                String[] msg = new String[1]; msg[0] = e.toString(); 
                throw new CenBusinessRuleException(-100,
                    _CEN_ERR_OPERATING_DB, ( (CenBdiResourceBundle) errorBundle).getString(_CEN_ERR_OPERATING_DB, msg),
                    Exception_helper.getStackTrace(e)
                );
        } catch(GcgcCorruptedRegisterException e) {
                // Logging the exception in Modulo Log
                logInstance.error(e.toString());
                // A corrupted register is logged and rethrown under its own key with no message
                // arguments, separate from general database errors.
                throw new CenBusinessRuleException(-100,
                    _CORRUPTED_REGISTER, 
                    ( (CenBdiResourceBundle) errorBundle).getString(_CORRUPTED_REGISTER), 
                    Exception_helper.getStackTrace(e)           
                );
        }                                          
    }
    
    /** 
     * Method that modify conversions by currency     
     * @param dataConversion
     * @exception CenBusinessRuleException
     */
    protected static void modifyConversion(Connection conn,
                                    CenRqHeaderData rqHeader, 
                                    CenBdiCurrencyData.Conversion dataConversion,
                                    ResourceBundle errorBundle)
                                    throws CenBusinessRuleException{
                                        
         // Log instance Initialization
         Log logInstance = Log.getInstance(); 
         
        // Entities objects
        CenbdtMonedaConver pCenbdtMonedaConver = null;
        CenbdtMonedaConverDet pCenbdtMonedaConverDet = null;
        CenBdiCurrencyData.Conversion.ConversionDet dataConverDet = null;
        
        // insert variables
        long lCodConver = 0;
        String szDesConver = null;
        long lCodTipoConv = 0;
        long lCodMonedaBase = 0;
        long lOptimistLock = 0;
        java.sql.Date dtFechaIni = null;
        java.sql.Date dtFechaFin = null;
        Double dbFactorConv = null;
        
        // Instantiating entities objects   
        pCenbdtMonedaConver = new CenbdtMonedaConver();
        pCenbdtMonedaConverDet = new CenbdtMonedaConverDet();        

        try {
            // getting values
            lCodConver = dataConversion.getCodConver();
            szDesConver = dataConversion.getDesConver();
            lCodTipoConv = dataConversion.getCodTipoConv();
            // The conversion code must name an existing conversion. The other three values only
            // replace stored ones when sent: a null or empty description, a type of 0 or a base
            // currency of 0 keeps what is stored. For example, sending type 0 and base 5 changes
            // only the base currency, to 5.
            lCodMonedaBase = dataConversion.getCodMonedaBase();
            
            // Fetching CenbdtMonedaConver already existing entity object
            pCenbdtMonedaConver = CenbdtMonedaConver.read(conn, lCodConver);
            
           // updating record in CenbdtMonedaConver
            // if data in CenBdiCurrencyData.Conversion is null, empty or 0, leave the original data intact    
            if (! (szDesConver == null || szDesConver.equals("") )){         
                pCenbdtMonedaConver.setDesConver(szDesConver);
            }
            if (lCodTipoConv != 0){
                pCenbdtMonedaConver.setCodTipoConv(lCodTipoConv);
            }
            if (lCodMonedaBase != 0){
                pCenbdtMonedaConver.setCodMonedaBase(lCodMonedaBase);
            }
            
            pCenbdtMonedaConver.setFecHorActExtended(new Date(new java.util.Date().getTime()));
            pCenbdtMonedaConver.setCodUsuarioAct("" + rqHeader.getUser().getId());
            // As with the currency, the caller's lock value goes with the update instead of the
            // one just read.
            pCenbdtMonedaConver.setOptimistLock(dataConversion.getOptimistLock());
            
            // invoking the update method for CenbdtMonedaConver 
            // update over CenbdtMonedaConver instance
            pCenbdtMonedaConver.update(conn);
            
            // Managing corresponding details (factor) for the conversion
            // inserting, deleting
             int CONVER_DET = dataConversion.getConverDet().size();
             
             // Each detail carries its own operation code. The header above has already been
             // updated by the time the first detail is processed.
             for(int i=0; i < CONVER_DET; i++){
                dataConverDet = (CenBdiCurrencyData.Conversion.ConversionDet) dataConversion.getConverDet().get(i);
                // Managing logical operations on database
                
                int iOperation = dataConverDet.getOperation();
                // Case operation = Insert or Create
                 switch (iOperation){
                    // Unlike insertConversion, details inserted here take the conversion code sent
                    // in the caller's data, so that code must name an existing conversion. Only
                    // operations 1 and 3 are handled for details; 2 and any other value leave that
                    // detail as it is.
                    case 1:
                        // Initializing data into CenbdtMonedaConverDet entity
                        // inserting, note the inexistence of the operation update because
                        // those elements do not allow any modification
                        pCenbdtMonedaConverDet.setCodConver(lCodConver);
                        pCenbdtMonedaConverDet.setCodMoneda(dataConverDet.getCodMoneda());
                        pCenbdtMonedaConverDet.setFechaIni(new Date(dataConverDet.getFechaIni().getTime()));
                        pCenbdtMonedaConverDet.setFechaFin(new Date(dataConverDet.getFechaFin().getTime()));
                        pCenbdtMonedaConverDet.setFactorConv(dataConverDet.getFactorConv());
                        pCenbdtMonedaConverDet.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
                        pCenbdtMonedaConverDet.setCodUsuarioAct("" + rqHeader.getUser().getId());
                
                        // inserting record in database
                        pCenbdtMonedaConverDet.insert(conn);  
                        break;
                        
                    // A detail is deleted by conversion code, currency, start date and end date,
                    // with the caller's lock value; no factor is needed. Both dates must be
                    // present, or getTime() on a null date throws before the delete.
                    case 3:
                        // Initializing data into CenbdtMonedaConverDet entity
                        // deleting, note the inexistence of the operation update because those
                        // elements do not allow any modification
                        pCenbdtMonedaConverDet.setCodConver(lCodConver);
                        pCenbdtMonedaConverDet.setCodMoneda(dataConverDet.getCodMoneda());
                        pCenbdtMonedaConverDet.setFechaIni(new Date(dataConverDet.getFechaIni().getTime()));
                        pCenbdtMonedaConverDet.setFechaFin(new Date(dataConverDet.getFechaFin().getTime()));
                        pCenbdtMonedaConverDet.setOptimistLock(dataConverDet.getOptimistLock());
                        
                        // deleting record from database
                        pCenbdtMonedaConverDet.delete(conn);                       
                                            
                        break;   
                        
                    default:
                        break;
                }//End Switch                   
            }//End for           
       } catch (SQLException e){
                // Logging the exception in Modulo Log
                logInstance.error(e.toString());
                String[] msg = new String[1]; msg[0] = e.toString(); 
                throw new CenBusinessRuleException(-100,
                    _CEN_ERR_OPERATING_DB, ( (CenBdiResourceBundle) errorBundle).getString(_CEN_ERR_OPERATING_DB, msg),
                    Exception_helper.getStackTrace(e)
        );
      } catch(GcgcCorruptedRegisterException e) {
                // Logging the exception in Modulo Log
                logInstance.error(e.toString());
                throw new CenBusinessRuleException(-100,
                    _CORRUPTED_REGISTER, 
                    ((CenBdiResourceBundle) errorBundle).getString(_CORRUPTED_REGISTER), 
                    Exception_helper.getStackTrace(e)         
                );                                                       
     }       
   }
                                        
   /**
    * Method that deletes the currency received and its multilingual data;
    * fails if any conversion refers to the currency
    * @param dataCurrency
    * @return
    * @throws CenBusinessRuleException
    */
    public static CenbdtMoneda deleteCurrency(Connection conn,
                                        CenRqHeaderData rqHeader, 
                                        CenBdiCurrencyData dataCurrency,
                                        ResourceBundle errorBundle) 
                                        throws CenBusinessRuleException{
        
        // delete variables
        CenbdtMoneda pCenbdtMoneda = null;
        CenbdtMonedaIdioma pCenbdtMonedaIdioma = null;
        
       // Log instance initialization
        Log logInstance = Log.getInstance();
        
        long lCodMoneda = 0;
        long lOptimistLock = 0;
        Vector vecSearch = null;
        
        try{
            // Inicialization
            lCodMoneda = dataCurrency.getCodMoneda();
            lOptimistLock = dataCurrency.getOptimistLock(); 
            
            // Checking if there is any conversion associated to the currency to be deleted
            vecSearch = CenbdtMonedaConverDet.search(conn,
                                                    "COD_MONEDA = " + lCodMoneda,
                                                    null);
                                        
            // Throwing exception if any conversion is associated to the currency
            if (!vecSearch.isEmpty()){
              // Both reference checks run before any row is deleted, so a refused delete changes
              // nothing. This first check refuses when the currency appears in any conversion
              // detail.
              throw new CenBusinessRuleException(-100, 
                     _CONVERSIONS_FOR_CURRENCY_EXIST, ((CenBdiResourceBundle) errorBundle).getString(_CONVERSIONS_FOR_CURRENCY_EXIST) );               
            }//end if
            
             // Checking if there is any conversion associated to base currency
            vecSearch = CenbdtMonedaConver.search(conn,
                                            "COD_MONEDA_BASE = " + lCodMoneda,
                                            null);
                                        
            // Throwing exception if any conversion is associated to the base currency
            if (!vecSearch.isEmpty()){
              // A currency used as the base of any conversion is refused with the same error key
              // as one used in a detail.
              throw new CenBusinessRuleException(-100, 
                     _CONVERSIONS_FOR_CURRENCY_EXIST, 
                     ((CenBdiResourceBundle) errorBundle).getString(_CONVERSIONS_FOR_CURRENCY_EXIST) );               
            }//end if
            
            // Deleting all records (entities) belonging to CEN_MONEDA_IDIOMA
            vecSearch = CenbdtMonedaIdioma.search(conn, "COD_MONEDA = " + lCodMoneda, null);              
            // Language rows go before the currency row itself, so none is left with a removed
            // currency code. An empty result simply skips the loop.
            for(int i = 0, COUNT = vecSearch.size(); i < COUNT; i++ ){
                pCenbdtMonedaIdioma = (CenbdtMonedaIdioma) vecSearch.get(i);
                // deleting record in database
                pCenbdtMonedaIdioma.delete(conn);
            }
            
            // Fetching the currency given    
            pCenbdtMoneda = CenbdtMoneda.read(conn, lCodMoneda);
            
            // setting the oplock value of the currency
            pCenbdtMoneda.setOptimistLock(lOptimistLock);
            
            // deleting such record
            pCenbdtMoneda.delete(conn);
            
            // The returned entity holds the values read just before its deletion, with the
            // caller's lock value.
            return pCenbdtMoneda;
            
       } catch (SQLException e){
                // Logging the exception in Modulo Log
                logInstance.error(e.toString());
                String[] msg = new String[1]; msg[0] = e.toString(); 
                throw new CenBusinessRuleException(-100,
                    _CEN_ERR_OPERATING_DB, ( (CenBdiResourceBundle) errorBundle).getString(_CEN_ERR_OPERATING_DB, msg),
                    Exception_helper.getStackTrace(e)
            );
      } catch(GcgcCorruptedRegisterException e) {
                // Logging the exception in Modulo Log
                logInstance.error(e.toString());
                throw new CenBusinessRuleException(-100,
                    _CORRUPTED_REGISTER, 
                    ((CenBdiResourceBundle) errorBundle).getString(_CORRUPTED_REGISTER), 
                    Exception_helper.getStackTrace(e)           
                );         
     }
   }//end deleteCurrency   
    
   /**
    * Method to delete conversions by currency
    * @param rqHeader
    * @param dataConversion
    * @throws CenBusinessRuleException
    */
   protected static void deleteConversion(Connection conn,
                                    CenRqHeaderData rqHeader, 
                                    CenBdiCurrencyData.Conversion dataConversion,
                                    ResourceBundle errorBundle)
                                    throws CenBusinessRuleException{
                         
        // delete variables
        CenbdtMonedaConver pCenbdtMonedaConver = null;
        CenbdtMonedaConverDet pCenbdtMonedaConverDet = null;
        Vector vecSearch = null;
        long lCodConver = 0;
        long lOptimistLock = 0; 
        
        // Log instance initialization
        Log logInstance = Log.getInstance();
        
        try{
            // Inicialization
            lCodConver = dataConversion.getCodConver();
            // The caller's lock value is applied only to the conversion header, not to its
            // details.
            lOptimistLock = dataConversion.getOptimistLock();
            
            //  Deleting corresponding records in CenbdtMonedaConverDet
            vecSearch = CenbdtMonedaConverDet.search(conn,"COD_CONVER = " + lCodConver, "");
            // Details are deleted first, each with the lock value it was read with. Only the
            // conversion header then uses the caller's lock value. A conversion with no details
            // goes straight to the header delete.
            int CONVER_DET = vecSearch.size();
            for(int i = 0; i < CONVER_DET; i++){
                pCenbdtMonedaConverDet = (CenbdtMonedaConverDet) vecSearch.get(i);
                // Deleting Record
                pCenbdtMonedaConverDet.delete(conn);
            }
            
            // Fetching CenbdtMonedaConver entity object (record) to be deleted
            pCenbdtMonedaConver = CenbdtMonedaConver.read(conn, lCodConver); 
            // setting the optimistic lock
            pCenbdtMonedaConver.setOptimistLock(lOptimistLock);
            // deleting the record 
            pCenbdtMonedaConver.delete(conn);   
                
        } catch (SQLException e){
                // Logging the exception in Modulo Log
                logInstance.error(e.toString());
                String[] msg = new String[1]; msg[0] = e.toString(); 
                throw new CenBusinessRuleException(-100,
                    _CEN_ERR_OPERATING_DB, ( (CenBdiResourceBundle) errorBundle).getString(_CEN_ERR_OPERATING_DB, msg),
                    Exception_helper.getStackTrace(e)
                );
        } catch(GcgcCorruptedRegisterException e) {
                // Logging the exception in Modulo Log
                logInstance.error(e.toString());
                throw new CenBusinessRuleException(-100,
                    _CORRUPTED_REGISTER, 
                    ((CenBdiResourceBundle) errorBundle).getString(_CORRUPTED_REGISTER), 
                    Exception_helper.getStackTrace(e)         
                 );         
      }
    }//end deleteConversion
    
    /**
     * Inserts a new conversion type and fills its audit fields.
     */
    public static CenbdtMonedaTipoConv insertConversionType(Connection conn,
                                            CenRqHeaderData rqHeader, 
                                            CenbdtMonedaTipoConv pCenbdtMonedaTipoConv,
                                            ResourceBundle errorBundle)
                                            throws CenBusinessRuleException{
        
       // Log instance initialization
       Log logInstance = Log.getInstance();
   
       // The caller's entity is changed in place, gets its id from newId, and is returned after
       // the insert.
       try{
            // Obtaining next id for the conversion type
            pCenbdtMonedaTipoConv.newId(conn);
            // header normalization
            pCenbdtMonedaTipoConv.setFecHorActExtended(new Date(new java.util.Date().getTime()));
            pCenbdtMonedaTipoConv.setCodUsuarioAct("" + rqHeader.getUser().getId());
            
            // inserting the record
            pCenbdtMonedaTipoConv.insert(conn);
            
            return pCenbdtMonedaTipoConv;
            
       } catch (SQLException e){
                // Logging the exception in Modulo Log
                logInstance.error(e.toString());
                String[] msg = new String[1]; msg[0] = e.toString();
                throw new CenBusinessRuleException(-100,
                    _CEN_ERR_OPERATING_DB, ( (CenBdiResourceBundle) errorBundle).getString(_CEN_ERR_OPERATING_DB, msg),
                    Exception_helper.getStackTrace(e)
                );
        }
    }//end insertConversionType
    
    /**
     * Updates a conversion type read by its code. A missing code fails when the read result is
     * used.
     */
    public static CenbdtMonedaTipoConv updateConversionType(Connection conn,
                                                CenRqHeaderData rqHeader, 
                                                CenbdtMonedaTipoConv pCenbdtMonedaTipoConv,
                                                ResourceBundle errorBundle)
                                                throws CenBusinessRuleException {
        
        // Local variable entities
        CenbdtMonedaTipoConv pCenbdtMonedaTipoConvUpdated = null;
                                        
        // Log instance initialization
        Log logInstance = Log.getInstance();
     
        // Only the description and origin are taken from the caller's entity. Every other stored
        // field keeps the value just read, apart from the audit fields and lock value set below.
        try{
            // Fetching existing currency conversion type
            pCenbdtMonedaTipoConvUpdated = CenbdtMonedaTipoConv.read(conn, pCenbdtMonedaTipoConv.getCodTipoConv());
            
            // Updateable elements
            pCenbdtMonedaTipoConvUpdated.setDesTipoConv(pCenbdtMonedaTipoConv.getDesTipoConv());
            pCenbdtMonedaTipoConvUpdated.setOrigen(pCenbdtMonedaTipoConv.getOrigen());
            pCenbdtMonedaTipoConvUpdated.setFecHorActExtended(new Date(new java.util.Date().getTime()));
            pCenbdtMonedaTipoConvUpdated.setCodUsuarioAct("" + rqHeader.getUser().getId());
            // The caller's lock value replaces the one just read, so the update is checked against
            // the version the caller saw.
            pCenbdtMonedaTipoConvUpdated.setOptimistLock(pCenbdtMonedaTipoConv.getOptimistLock());
            
            // update entity
            pCenbdtMonedaTipoConvUpdated.update(conn);
        
            return pCenbdtMonedaTipoConvUpdated;
      
       } catch (SQLException e){
                // Logging the exception in Modulo Log
                logInstance.error(e.toString());
                String[] msg = new String[1]; msg[0] = e.toString();
                throw new CenBusinessRuleException(-100,
                    _CEN_ERR_OPERATING_DB, ( (CenBdiResourceBundle) errorBundle).getString(_CEN_ERR_OPERATING_DB, msg),
                    Exception_helper.getStackTrace(e)
                );
                
       } catch(GcgcCorruptedRegisterException e) {
                // Logging the exception in Modulo Log
                logInstance.error(e.toString());
                throw new CenBusinessRuleException(-100,
                    _CORRUPTED_REGISTER, 
                    ((CenBdiResourceBundle) errorBundle).getString(_CORRUPTED_REGISTER), 
                    Exception_helper.getStackTrace(e)         
                );
       }
    }
   
    /**
     * Deletes a conversion type that no conversion refers to.
     */
    public static CenbdtMonedaTipoConv deleteConversionType(Connection conn,
                                        CenRqHeaderData rqHeader, 
                                        CenbdtMonedaTipoConv pCenbdtMonedaTipoConv,
                                        ResourceBundle errorBundle)
                                        throws CenBusinessRuleException{
        // Local entities
        CenbdtMonedaTipoConv pCenbdtMonedaTipoConvDeleted = null;
        Vector vecSearch = null;
                                     
       // Log instance initialization
       Log logInstance = Log.getInstance();
   
       try{
           // Checking if there is any conversion with the conversion type to be deleted
           vecSearch = CenbdtMonedaConver.search(conn,
                                        "COD_TIPO_CONV = " + pCenbdtMonedaTipoConv.getCodTipoConv(),
                                        null);
                                    
            // throwing exception when the conversion type is used
            if (!vecSearch.isEmpty()){
              // A conversion type still used by any conversion cannot be deleted. The check runs
              // before the read, so nothing changes when it fails.
              throw new CenBusinessRuleException(-100, 
                     _CONVERSIONS_FOR_CONV_TYPE_EXIST, 
                     ((CenBdiResourceBundle) errorBundle).getString(_CONVERSIONS_FOR_CONV_TYPE_EXIST) );               
            }//end if
            
            // fetching the entity to be deleted
            pCenbdtMonedaTipoConvDeleted = CenbdtMonedaTipoConv.read(conn, pCenbdtMonedaTipoConv.getCodTipoConv());
            // setting the oplock value
            pCenbdtMonedaTipoConvDeleted.setOptimistLock(pCenbdtMonedaTipoConv.getOptimistLock());
            // performing the deletion
            pCenbdtMonedaTipoConvDeleted.delete(conn);
            
            return pCenbdtMonedaTipoConvDeleted;
            
       } catch (SQLException e){
                // Logging the exception in Modulo Log
                logInstance.error(e.toString());
                String[] msg = new String[1]; msg[0] = e.toString();
                throw new CenBusinessRuleException(-100,
                    _CEN_ERR_OPERATING_DB, ( (CenBdiResourceBundle) errorBundle).getString(_CEN_ERR_OPERATING_DB, msg),
                    Exception_helper.getStackTrace(e)
                );
       } catch(GcgcCorruptedRegisterException e) {
                // Logging the exception in Modulo Log
                logInstance.error(e.toString());
                throw new CenBusinessRuleException(-100,
                    _CORRUPTED_REGISTER, 
                    ((CenBdiResourceBundle) errorBundle).getString(_CORRUPTED_REGISTER), 
                    Exception_helper.getStackTrace(e)               
                );         
        } 
    }
    
    public static CenbdtMonedaModulo insertCurrencyModule(Connection conn,
                                        CenRqHeaderData rqHeader, 
                                        CenbdtMonedaModulo pCenbdtMonedaModulo,
                                        ResourceBundle errorBundle)
                                        throws CenBusinessRuleException{
        // Log instance initialization
        Log logInstance = Log.getInstance();

        // Unlike insertConversionType, no newId call is made, so the module is inserted with the
        // code already set by the caller. The caller's entity is changed in place and returned.
        try{
            // Header Normalization
            pCenbdtMonedaModulo.setFecHorActExtended(new Date(new java.util.Date().getTime()));
            pCenbdtMonedaModulo.setCodUsuarioAct("" + rqHeader.getUser().getId());

            // Inserting the record
            pCenbdtMonedaModulo.insert(conn);

            return pCenbdtMonedaModulo;

       } catch (SQLException e){
                // Logging the exception in Modulo Log
                logInstance.error(e.toString());
                String[] msg = new String[1]; msg[0] = e.toString();
                throw new CenBusinessRuleException(-100,
                    _CEN_ERR_OPERATING_DB, ( (CenBdiResourceBundle) errorBundle).getString(_CEN_ERR_OPERATING_DB, msg),
                    Exception_helper.getStackTrace(e)
                );
        }
    }

    public static CenbdtMonedaModulo updateCurrencyModule(Connection conn,
                                                CenRqHeaderData rqHeader, 
                                                CenbdtMonedaModulo pCenbdtMonedaModulo,
                                                ResourceBundle errorBundle)
                                                throws CenBusinessRuleException {

        // Local variable entities
        CenbdtMonedaModulo pCenbdtMonedaModuloUpdated = null;

        // Log instance initialization
        Log logInstance = Log.getInstance();

        // Only the base currency is taken from the caller's entity. Other stored fields of the
        // module keep the values just read.
        try{
            // Fetching existing currency module
            pCenbdtMonedaModuloUpdated = CenbdtMonedaModulo.read(conn, pCenbdtMonedaModulo.getCodModulo());

            // Updateable elements
            pCenbdtMonedaModuloUpdated.setCodMonedaBase(pCenbdtMonedaModulo.getCodMonedaBase());
            pCenbdtMonedaModuloUpdated.setFecHorActExtended(new Date(new java.util.Date().getTime()));
            pCenbdtMonedaModuloUpdated.setCodUsuarioAct("" + rqHeader.getUser().getId());
            // The caller's lock value replaces the one just read before the update.
            pCenbdtMonedaModuloUpdated.setOptimistLock(pCenbdtMonedaModulo.getOptimistLock());

            // update entity
            pCenbdtMonedaModuloUpdated.update(conn);

            return pCenbdtMonedaModuloUpdated;

       } catch (SQLException e){
                // Logging the exception in Modulo Log
                logInstance.error(e.toString());
                String[] msg = new String[1]; msg[0] = e.toString();
                throw new CenBusinessRuleException(-100,
                    _CEN_ERR_OPERATING_DB, ( (CenBdiResourceBundle) errorBundle).getString(_CEN_ERR_OPERATING_DB, msg),
                    Exception_helper.getStackTrace(e)
                );

       } catch(GcgcCorruptedRegisterException e) {
                // Logging the exception in Modulo Log
                logInstance.error(e.toString());
                throw new CenBusinessRuleException(-100,
                    _CORRUPTED_REGISTER, 
                    ((CenBdiResourceBundle) errorBundle).getString(_CORRUPTED_REGISTER), 
                    Exception_helper.getStackTrace(e)         
                );
       }
    }

    public static CenbdtMonedaModulo deleteCurrencyModule(Connection conn,
                                            CenRqHeaderData rqHeader, 
                                            CenbdtMonedaModulo pCenbdtMonedaModulo,
                                            ResourceBundle errorBundle)
                                            throws CenBusinessRuleException{
        // Local entities
        CenbdtMonedaModulo pCenbdtMonedaModuloDeleted = null;

       // Log instance initialization
       Log logInstance = Log.getInstance();

       // Unlike deleteConversionType, no reference check runs before the module is deleted.
       try{

            // Fetching the entity to be deleted
            pCenbdtMonedaModuloDeleted = CenbdtMonedaModulo.read(conn, pCenbdtMonedaModulo.getCodModulo());
            // Setting the oplock value
            pCenbdtMonedaModuloDeleted.setOptimistLock(pCenbdtMonedaModulo.getOptimistLock());
            // Performing the deletion
            pCenbdtMonedaModuloDeleted.delete(conn);

            return pCenbdtMonedaModuloDeleted;

       } catch (SQLException e){
                // Logging the exception in Modulo Log
                logInstance.error(e.toString());
                String[] msg = new String[1]; msg[0] = e.toString();
                throw new CenBusinessRuleException(-100,
                    _CEN_ERR_OPERATING_DB, ( (CenBdiResourceBundle) errorBundle).getString(_CEN_ERR_OPERATING_DB, msg),
                    Exception_helper.getStackTrace(e)
                );
       } catch(GcgcCorruptedRegisterException e) {
                // Logging the exception in Modulo Log
                logInstance.error(e.toString());
                throw new CenBusinessRuleException(-100,
                    _CORRUPTED_REGISTER, 
                    ((CenBdiResourceBundle) errorBundle).getString(_CORRUPTED_REGISTER), 
                    Exception_helper.getStackTrace(e)               
                );         
        }
    }
}
