/*
 * Serves the work-order report in two phases over thread-session rows keyed by session id plus
 * request date and the fixed type strType. A request flagged as new stores a row with the request
 * XML and starts a background thread. That thread runs the report through CenManEmRepOt, cuts the
 * rows into blocks of _BUFFER_SIZE, writes each block's result XML into its own row numbered by
 * ORDEN, and then marks the session with status 1. Later calls for the same key poll that status:
 * with 1 they return the lowest-numbered stored block and delete its row, and with -1 they restore
 * the saved request and start the thread again. The thread reads request, resourceBundle and
 * header from instance fields, and the full row list waits in the static statList while blocks are
 * built.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtThreadSession;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmRepOtResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmRepOtRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmRepOtResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

public class CenManEmRepOtService extends CenManStandardService
{
/**********************************************************************
 * Generated toString
 **********************************************************************/
 public String toString( )
 {
     return ObjectAnalyzer.toString ( this, false, true );
 } //---- toString ----

    /**********************************************************************
    * Pasar el tipo ExecuteObject al método receptor
    **********************************************************************/
    protected void executeBusiness ( ExecuteObject object )
    throws CenBusinessRuleException
    {
        // The exceptions listed here are logged and rethrown as CenBusinessRuleException.
        try{
            // The Result returned here is dropped; the caller obtains it through getResult, which
            // reads the business object this call stores on object.
            executeMaintenanceBusiness ( object );
            }
        catch ( InvalidRequest e )
        {
            Log.getInstance().error(""+e.toString());
            throw Exception_helper.convertToCenBusinessRuleException ( e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, e.toString() );
        }
        catch ( SQLException e )
        {
            Log.getInstance().error(""+e.toString());
            throw Exception_helper.convertToCenBusinessRuleException ( e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, e.toString() );
        }
        catch ( GcgcCorruptedRegisterException e )
        {
            Log.getInstance().error(""+e.toString());
            throw Exception_helper.convertToCenBusinessRuleException ( e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, e.toString() );
        }
        catch ( MissingMandatoryFieldException e )
        {
            Log.getInstance().error(""+e.toString());
            throw Exception_helper.convertToCenBusinessRuleException ( e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, e.toString() );
        }
        catch ( InvalidValueFormatException e )
        {
            Log.getInstance().error(""+e.toString());
            throw Exception_helper.convertToCenBusinessRuleException ( e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, e.toString() );
        }

    } //---- executeBusiness ----

    /**********************************************************************
    * Lanza la obtencion de los datos del informe en una peticion nueva o
    * devuelve un objeto Result con el siguiente bloque ya calculado
    **********************************************************************/
    public Result executeMaintenanceBusiness ( ExecuteObject object )
    throws CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException
    {
    // Kept in an instance field because the background thread later reads it through obtainData;
    // it must be assigned before launchThread is called.
    request = ( ICenManEmRepOtRequest ) ( ( ICenManEmRepOtRequest ) object.getRequest( ) );
    ICenManEmRepOtResult result = null;
    // Validation runs before the try, so its exceptions propagate through the throws clause
    // instead of being converted by the catch blocks below.
    request.validateMandatoryFields ( );
    // The bundle follows the request's language and country and is also kept for the thread, which
    // uses it for the query call and for its error messages.
    resourceBundle = ResourceBundle.getBundle
        ( "com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale ( object.getRequest().getLanguage().getLanguageCode(), object.getRequest().getCountry().getCountryCode() ) );

        String strKeySession=null;
        String strWhere=null;
        try
        {
            // This result carries only the user; it is what the client receives when no block is
            // returned: for a new request, for status -1 and for any status other than 1.
            result = new CenManEmRepOtResultDOMImpl();

            result.setUser ( request.getUser() );

            Log.getInstance().trace("=============NUEVA LLAMADA=============");
            Log.getInstance().trace("Id de la peticion:" + request.getSessionId() + " " +  request.getDataGlobal().getGlobal().getFechaPeticion());
            // The key is the session id and the request date joined by one space, so session S1
            // with date D gives "S1 D"; obtainData rebuilds it by the same formula, and both must
            // stay identical or the thread writes under a different key.
            strKeySession=request.getSessionId() + " " +  request.getDataGlobal().getGlobal().getFechaPeticion();

            // Stored in a field so the background thread reuses it for its own table calls.
            header = new CenRqHeaderData(object);

            if (request.getDataGlobal().getGlobal().getNuevaPeticion())
            {
                Log.getInstance().trace("----Es Nueva peticion----");
                // The session row and its request XML are written before the thread starts,
                // because obtainData writes block 0 into this same row.
                CenBdtThreadSessionHelper.insertThread(header, strKeySession, strType);
                strWhere="KEY_SESSION = '"+escapeSql(strKeySession)+"' AND TYPE = '"+strType+"'";
                CenBdtThreadSessionHelper.setXMLRequestDocument(header,strWhere,request.getDocument());
                launchThread();
            }else{
                strWhere="KEY_SESSION = '"+escapeSql(strKeySession)+"' AND TYPE = '"+strType+"'";
                // Status 1 is written by obtainData only after its loop has stored every block; -1
                // triggers a relaunch below; any other value leaves the user-only result to be
                // returned.
                long loResultado = CenBdtThreadSessionHelper.obtenerResultado(header, strKeySession, strType);
                if ( loResultado == 1)
                {
                    // Rows come sorted by ORDEN ascending, so element 0 is the lowest block still
                    // stored; since each returned row is deleted, successive polls hand out blocks
                    // 0, 1, 2 in order.
                    Vector vThreadSession =
                        CenbdtThreadSession.search
                        (
                            object.getConnection(),
                            "KEY_SESSION = '"+escapeSql(strKeySession)+"' AND TYPE = '"+strType+"'",
                            "ORDEN ASC"
                        );
                CenbdtThreadSession pThreadSession = (CenbdtThreadSession)vThreadSession.get(0);

                // Narrowing the where clause to that ORDEN reads only the chosen block's result
                // XML.
                strWhere="KEY_SESSION = '" + escapeSql(strKeySession) + "' AND TYPE = '" + strType + "' AND ORDEN = " + pThreadSession.getOrden();
                Document document = CenBdtThreadSessionHelper.getXMLResultDocument(header, strWhere);

                result = new CenManEmRepOtResultDOMImpl(document);
                // Deleting the returned row is what moves the next poll on to the following block.
                CenBdtThreadSessionHelper.deleteOrdenThread (header,strKeySession,strType, pThreadSession.getOrden());
                }else if ( loResultado == -1 )
                {
                    strWhere="KEY_SESSION = '"+escapeSql(strKeySession)+"' AND TYPE = '"+strType+"'";
                    // The stored request replaces the current one before the relaunch, so the
                    // thread runs with the filters originally saved under this key.
                    Document dRq = CenBdtThreadSessionHelper.getXMLRequestDocument(header,strWhere);
                    request.setDocument(dRq);

                    // The session is deleted and inserted again before the relaunch, so obtainData
                    // has a row with ORDEN 0 to write block 0 into.
                    CenBdtThreadSessionHelper.deleteThread (header,strKeySession,strType);
                    CenBdtThreadSessionHelper.insertThread(header, strKeySession, strType);
                    launchThread();
                }
            }

        // Set only when no exception occurred; getResult returns this object.
        object.setBusinessObject ( result );
        } catch ( InvalidRequest e )
        {
            // Request and result format errors become the localized InvalidXMLFormat message
            // formatted with _INPUT; every other exception is logged and converted with its own
            // text.
            String strKey = _INVALID_XML_FORMAT;
            String strMessage = String_helper.format ( resourceBundle.getString ( strKey ), new Integer ( _INPUT ) );

            throw Exception_helper.convertToCenBusinessRuleException ( e, _ERROR_BUSSINES_CODE, strKey, strMessage );
        }catch ( InvalidResult e )
        {
            String strKey = _INVALID_XML_FORMAT;
            String strMessage = String_helper.format ( resourceBundle.getString ( strKey ), new Integer ( _INPUT ) );
            throw Exception_helper.convertToCenBusinessRuleException ( e, _ERROR_BUSSINES_CODE, strKey, strMessage );
        }
        catch ( Exception e )
        {
            Log.getInstance().error(""+e.toString());
            throw Exception_helper.convertToCenBusinessRuleException ( e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, e.toString() );
        }

        Log.getInstance().trace("----DEVUELTO CONTROL AL CLIENTE----");
    return result;
    } //---- executeMaintenanceBusiness ----

/**********************************************************************
* Lanzar un hilo que se encarga de obtener los datos de la bbdd
**********************************************************************/
private void launchThread()
{
    // Each call starts a new thread that runs obtainData; every exception is logged inside run and
    // none reaches the caller, and after a failure the updateThread call that sets status 1 is not
    // reached.
    class BatchThread extends Thread
    {
    /**********************************************************************
    * Obtener el listado de TOT's
    **********************************************************************/
    public void run()
    {
        try{
        obtainData();
        }
        catch ( CenBusinessRuleException e )
        {
            Log.getInstance().error(""+e.toString());
        }
        catch ( SQLException sqle )
        {
            Log.getInstance().error(""+sqle.toString());
        }
        catch ( GcqsQuerySystemException sqle )
        {
            Log.getInstance().error(""+sqle.toString());
        }
        catch ( InvalidRequest e )
        {
            Log.getInstance().error(""+e.toString());
        }
        catch ( InvalidResult e )
        {
            Log.getInstance().error(""+e.toString());
        }
        catch ( Exception e )
        {
            Log.getInstance().error(""+e.toString());
        }
    } //---- run ----
    }//---- BatchThread ----


   // start returns at once, so executeMaintenanceBusiness returns to the client before the query
   // finishes.
   new BatchThread().start();
   } //---- launchThread ----

    /**********************************************************************
    * Construye el result con el bloque numero row de _BUFFER_SIZE registros
    * almacenados en statList con clave strId
    **********************************************************************/
    private ICenManEmRepOtResult buildResult (int row, String strId, Hashtable statList)
    throws InvalidResult
    {
    ICenManEmRepOtResult.DataGlobal rDataGlobal = new ICenManEmRepOtResult.DataGlobal( );
    ICenManEmRepOtResult.DataGlobal.Global rGlobal = new ICenManEmRepOtResult.DataGlobal.Global();

    ICenManEmRepOtResult result = new CenManEmRepOtResultDOMImpl();
    Vector vecElements = new Vector();

    // The row list must still be in statList under strId; obtainData puts it there before its
    // first call here.
    vecElements = (Vector) statList.get(strId);
    //Calcular el inicio y final del bucle
    int lInicio = row * _BUFFER_SIZE;
    long lFinal = (row+1) * _BUFFER_SIZE;
    long lNumElems = vecElements.size();
    long lNumRowReturn = 0;
    //En el ultimo bloque el final es el numero de elementos y se libera la entrada
    if ( lNumElems < lFinal )
    {
        // Only a block cut short by the end of the list removes the statList entry; with exactly
        // 1000 rows obtainData asks for a third block, which is cut to 1000, holds no rows and
        // removes the entry.
        lFinal = lNumElems;
        statList.remove(strId);
    }
    //Escribir el numero de registros que faltan por retornar
    lNumRowReturn = lNumElems - lFinal;
    //Volcar los datos en el result
    if(!vecElements.isEmpty())
    {
        for(int i = lInicio; i < lFinal; i++)
            {

                    rGlobal = (ICenManEmRepOtResult.DataGlobal.Global) vecElements.elementAt(i);
                    rDataGlobal.addGlobal(rGlobal);
            }   
    }
    // NumeroRegistros holds the count still to come after this block, not the count inside it, so
    // 0 marks the last block.
    rDataGlobal.setNumeroRegistros(new Long(lNumRowReturn));
    result.setDataGlobal(rDataGlobal);
    
    return result;

    } //---- buildResult ----


    /**********************************************************************
    * Obtener el listado de los partes de trabajo
    **********************************************************************/
    private void obtainData() throws Exception
    {
        ICenManEmRepOtResult result = null;
        String strKeySession=null;
        String strWhere=null;
        try{

           strKeySession=request.getSessionId() + " " +  request.getDataGlobal().getGlobal().getFechaPeticion();
           CenManEmRepOt cenmanEmRepOt = new CenManEmRepOt();
           Log.getInstance().trace(  "----Empieza a leer datos en " + new Date().toString() + "----");  
           Vector vecResult= new Vector();
           vecResult = cenmanEmRepOt.throwQueryWorkOrderReport (request, resourceBundle);
           Log.getInstance().trace("----Termina de leer datos en " + new Date().toString() + "----");
           Log.getInstance().trace("StrId añadido a la pila:" + strKeySession);

           //Guardamos el vector en un hash table con clave strId
           statList.put(strKeySession,vecResult);

           //calcular el numero de veces que tenemos que llamar al vector para recuperar los datos necesarios
           long lnum = 0;
           
           // lnum is the index of the last block: 1200 rows give 1200/500 = 2, so blocks 0 to 2,
           // while 500 rows or fewer give 0 and a single block.
           if ( vecResult.size() > _BUFFER_SIZE )
           {
               lnum = vecResult.size()/_BUFFER_SIZE;
           }
           
           for (int i=0;i<=lnum;i++)
           {
                // Blocks are built in increasing order from the same statList entry, because
                // buildResult removes that entry once a block reaches the end of the list.
                result = buildResult(i,strKeySession,statList);
                // Block 0 goes into the row created with the request. The status is set to 1
                // only after every block has its own row.
                if(i==0){
                    Document doResult = DOMHelper.stringToDOM (result.toString());
                    
                    strWhere="KEY_SESSION = '"+escapeSql(strKeySession)+"' AND TYPE = '"+strType+"' AND ORDEN = " + i;
                    CenBdtThreadSessionHelper.setXMLResultDocument(header,strWhere,doResult);
                }else{
                    // Each later block gets its own row numbered i, holding a copy of the request
                    // XML and that block's result XML.
                    CenBdtThreadSessionHelper.insertThreadOrden(header, strKeySession, strType, i);
                    strWhere="KEY_SESSION = '"+escapeSql(strKeySession)+"' AND TYPE = '"+strType+"' AND ORDEN = " + i;
                    CenBdtThreadSessionHelper.setXMLRequestDocument(header,strWhere,request.getDocument());

                    Document doResult = DOMHelper.stringToDOM (result.toString());
                    CenBdtThreadSessionHelper.setXMLResultDocument(header,strWhere,doResult);
                }
                Log.getInstance().trace("TERMINAMOS");
           }
           CenBdtThreadSessionHelper.updateThread (header,strKeySession,new Long(1),"",strType);
        }catch ( InvalidRequest ex )
        {
            // These conversions reach run in BatchThread, which only logs them.
            String strKey = _INVALID_XML_FORMAT;
            String strMessage = String_helper.format ( resourceBundle.getString ( strKey ), new Integer ( _INPUT ) );
            throw Exception_helper.convertToCenBusinessRuleException ( ex, _ERROR_BUSSINES_CODE, strKey, strMessage );
        }catch ( InvalidResult e )
        {
            String strKey = _INVALID_XML_FORMAT;
            String strMessage = String_helper.format ( resourceBundle.getString ( strKey ), new Integer ( _INPUT ) );
            throw Exception_helper.convertToCenBusinessRuleException ( e, _ERROR_BUSSINES_CODE, strKey, strMessage );
        }

    } //---- obtainData ----

    /**********************************************************************
    * obtenemos el XML de salida con los parametros que queremos mostrar al usuario
    **********************************************************************/
    protected Result getResult ( ExecuteObject object )
    throws CenBusinessRuleException
    {
        // Reads back the object executeMaintenanceBusiness stored with setBusinessObject.
        return ( ( ICenManEmRepOtResult ) object.getBusinessObject( ) );
    } //---- getResult ----

    /**********************************************************************
    * Duplica las comillas simples para usar el valor dentro de un literal SQL
    **********************************************************************/
    private static String escapeSql ( String value )
    {
        // Each single quote is doubled, so a key such as a'b becomes a''b inside the quoted
        // literal; null is returned as null.
        return value == null ? null : value.replace ( "'", "''" );
    } //---- escapeSql ----


//DECLARACION VARIABLES ESTATICAS
    private final static int _ERROR_BUSSINES_CODE = -100; //Erro que se envia con el error Format
    private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat"; //Erro que se envia con el bundle
    /**
     * Starting capacity of statList.
     */
    private final static int _INITIAL_SIZE = 10;
    /**
     * Number of result rows placed in each stored block.
     */
    private final static int _BUFFER_SIZE = 500;
    /**
     * Argument formatted into the localized InvalidXMLFormat message.
     */
    private final static int _INPUT = 0;

//DECLARACION DE VARIABLES DE LA CLASE
    private static Hashtable statList = new Hashtable( _INITIAL_SIZE );

    /**
     * TYPE value on every thread-session row written or read here; it is a constant, so it goes
     * into the where clauses without escaping.
     */
    private static String strType="MAN_INFORMEOTS";

    /**
     * Built per call in executeMaintenanceBusiness and reused by the background thread for its
     * table calls.
     */
    private CenRqHeaderData header = null;
    /**
     * Besides serving the caller, it is what obtainData queries with and what is copied into each
     * block row.
     */
    private ICenManEmRepOtRequest request = null; //Contendra el request del cliente
    /**
     * Like request and header, it is written on the request path and read later by the thread, so
     * a second call on the same instance before the thread reads them changes what the thread
     * sees.
     */
    private ResourceBundle resourceBundle = null;
} //---- Class CenManEmRepOtService ----
