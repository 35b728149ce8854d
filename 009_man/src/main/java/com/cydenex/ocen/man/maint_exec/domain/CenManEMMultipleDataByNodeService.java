/*
 * Runs an hours, cost and work-order query as a two-phase job keyed by session id plus request
 * date. On a new request, executeMaintenanceBusiness registers the key in the session table, and
 * obtainData runs the system, work and service data loads into the static listOfDataAux.
 * obtainData then starts a thread that polls validateRequests until the loads report completion,
 * assembles the sections through statList and buildResult, and stores the XML with state 1. A
 * later call with the same key returns the stored XML when the state is 1, or relaunches the load
 * when the state is -1.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmQueryHoursCostOtsDataResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmQueryHoursCostOtsDataRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmQueryHoursCostOtsDataResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import org.w3c.dom.Document;


public class CenManEMMultipleDataByNodeService extends CenManTraceService
{
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Returns only an empty result for a new request or a still-running one. It returns the stored
     * XML only on a later call whose session state is already 1. Checked exceptions raised inside
     * the try are converted to CenBusinessRuleException with the report error code.
     */
    public Result executeMaintenanceBusiness(Request request) throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcqsQuerySystemException, MissingMandatoryFieldException, InvalidValueFormatException {
	CenManEmInputParam input = null;
        ICenmanEmQueryHoursCostOtsDataRequest.Data data = null; 
        ICenmanEmQueryHoursCostOtsDataRequest req = (ICenmanEmQueryHoursCostOtsDataRequest)request;
        ICenmanEmQueryHoursCostOtsDataResult result = new CenmanEmQueryHoursCostOtsDataResultDOMImpl();
        // Runs outside the try, so a missing mandatory field is thrown unconverted before any pool
        // connection is taken.
        req.validateMandatoryFields();
        // The bundle supplies every localized error message in this class, chosen by the request's
        // language and country codes.
        ResourceBundle resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
        data = req.getData();

        /*-- 2.- Se obtienen los datos de entrada --*/
        input = CenManEMMultipleDataByNodeService.obtainDataFromInput(data, resourceBundle);
        /*-- 3.- Se obtiene la clave de la sesión --*/
        String strKey = req.getSessionId() + " " + input.getDateRequest();

        // The key just built is session id, a space, then request date; session "S1" with date "D"
        // gives "S1 D". The thread and removeSessionData rebuild this same string. The connection
        // is returned in the finally block on every path through the try.
        Connection conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
        try
        {
            // rqHeader carries the request and connection for every session-table helper call
            // below.
            CenRqHeaderData rqHeader = new CenRqHeaderData(req, conn);
            // When no branch below replaces this object (a new request, or a state other than 1 or
            // -1), the caller receives this empty result.
            result = new CenmanEmQueryHoursCostOtsDataResultDOMImpl();
            //Si es una petición nueva se implementa la siguiente lógica
            if (req.getData().getNuevaPeticion())
            {
                /*-- 5.1.- Se registra la consulta en la tabla de sesiones --*/
                CenBdtThreadSessionHelper.insertThread(rqHeader, strKey, _strTYPE);
                //Lanza la consulta al gerente de datos para obtener los datos necesarios
                obtainData(req, resourceBundle, data, input, conn);
            } //Si no es una petición nueva se consulta el estado de la anterior
            else
            {
                // Reads the state stored for this key and type. The background thread writes 1 on
                // success, and the -1 branch resets the state to 0 before relaunching.
                Long lResultado = CenBdtThreadSessionHelper.obtenerResultado(rqHeader, strKey, _strTYPE );
                if(lResultado.longValue() == 1L) //Consulta completada mandamos el resultado
                {        	
                    // Single quotes in the key are doubled so that a quote in the session id or
                    // date cannot end the SQL string literal.
                    String strWhere = "KEY_SESSION = '" + strKey.replace("'", "''") + "' AND TYPE = '" + _strTYPE +"'";
                    Document document = CenBdtThreadSessionHelper.getXMLResultDocument(rqHeader, strWhere);        	
                    // Wraps the XML the background thread stored, so the caller gets the built
                    // result.
                    result = new CenmanEmQueryHoursCostOtsDataResultDOMImpl(document);
                    //Una vez finaliza la consulta se borra la session de la tabla
                    CenBdtThreadSessionHelper.deleteThread(rqHeader, strKey, _strTYPE);
                }
                else if(lResultado.longValue() == -1L) //La consulta anterior falló
                {
                    //Se reinicia el estado de la sesión
                    CenBdtThreadSessionHelper.updateThread(rqHeader, strKey, new Long(0), "", _strTYPE);
                    //Lanzamos la consulta
                    obtainData(req, resourceBundle, data, input, conn);
                }
            }

            return result;
        }
        catch(CenBusinessRuleException e)
        {
            // Every business rule exception, including one obtainData already converted with a
            // specific format message, is replaced here by the generic report error.
            e.printStackTrace();
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, resourceBundle.getString(_ERROR_CREATING_REPORT), resourceBundle.getString(_ERROR_CREATING_REPORT));
        }
        catch(InvalidResult e)
        {
            e.printStackTrace();
            // Formats the invalid-XML message with index _INPUT (0), marking the request side as
            // the bad document.
            String strMessage = String_helper.format(resourceBundle.getString(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
        }
        catch(SQLException e)
        {
            e.printStackTrace();
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, resourceBundle.getString(_ERROR_CREATING_REPORT), resourceBundle.getString(_ERROR_CREATING_REPORT));
        }
        catch(GcqsQuerySystemException e)
        {
            e.printStackTrace();
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, resourceBundle.getString(_ERROR_CREATING_REPORT), resourceBundle.getString(_ERROR_CREATING_REPORT));
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, resourceBundle.getString(_ERROR_CREATING_REPORT), resourceBundle.getString(_ERROR_CREATING_REPORT));
        }
        finally
        {
            // Runs on success and on every exception, so the pooled connection is released even
            // when a conversion above throws.
            Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
        }

    }

    /**
    * Este método obtiene los datos necesarios para la realización del cálculo de la consulta y lanza la hebra que construye el resultado
    */
    private void obtainData(ICenmanEmQueryHoursCostOtsDataRequest req, ResourceBundle resourceBundle, ICenmanEmQueryHoursCostOtsDataRequest.Data data, CenManEmInputParam input, Connection conn) throws Exception
    {
        // The error table comes from the work calculator and is only read after all enabled loads
        // have run, by the key checks further down.
        Hashtable htErrores = null;
        String strId = null;
        // Both calculators get the static listOfDataAux and write their per-session results into
        // it. The waiting thread later reads those results from there.
        CenManEMMultipleDataByNodeCalculate calcMultipleData = new CenManEMMultipleDataByNodeCalculate(listOfDataAux);
        CenManEMMultipleDataBySystemNode calcSystemData = new CenManEMMultipleDataBySystemNode(listOfDataAux);
        htErrores = calcMultipleData.getErrores();
        // The thread captures this header, built on the caller's connection, for its own
        // session-table updates.
        CenRqHeaderData header = new CenRqHeaderData(req, conn);
        try
        {
            Log.getInstance().trace("Iniciando Cuadro Resumen...");
            // Same format as the key in executeMaintenanceBusiness, so the session row, the load
            // counters and the shared entries all line up.
            strId = req.getSessionId() + " " + input.getDateRequest();
            // Each flag enables one load independently, and they run in this order: system, work,
            // service. A disabled load also counts as complete in validateRequests.
            if(data.getFlgQuerySystemType())
            {
                Log.getInstance().trace("Iniciando queries de tipo de sistema...");
                calcSystemData.obtainDataSystem(req, input, resourceBundle, strId);
                Log.getInstance().trace("Finalizado queries de tipo de sistema!");
            }
            if(data.getFlgQueryWorkType())
            {
                Log.getInstance().trace("Iniciando queries de tipo de trabajo...");
                calcMultipleData.obtainData(req, input, resourceBundle, strId);
                Log.getInstance().trace("Finalizado queries de tipo de trabajo!");
            }
            else
            {
            //En caso de no proceder a la query, marca NOPROG y PROG a 1, para que sea apto
                listOfDataAux.put("NOPROG", "1");
                // These two entries are stored without a session prefix, so they are shared by
                // every session rather than belonging to this key.
                listOfDataAux.put("PROG", "1");
            }
            if(data.getFlgQueryServiceType())
            {
                Log.getInstance().trace("Iniciando queries de tipo de servicio...");
                calcMultipleData.obtainDataExe(req, input, resourceBundle, strId);
                Log.getInstance().trace("Finalizado queries de tipo de servicio!");
            }
            Log.getInstance().trace("Finalizada extracción datos Cuadro Resumen!!");
            // Only the first matching error is thrown, checked in this order: CEN, SQL, GCQ, REQ,
            // then generic. The table is cleared first, so the stored exception is not thrown
            // again by a later run that reads the same table.
            if (htErrores.containsKey("errorCEN"))
            {
                // listOfDataAux is the static table shared by every session. Only this session's
                // entries are dropped from it.
                removeSessionData(strId);
                CenBusinessRuleException exc = (CenBusinessRuleException)htErrores.get("errorCEN");
                htErrores.clear();
                throw exc;
            }
            else if (htErrores.containsKey("errorSQL"))
            {
                removeSessionData(strId);
                SQLException exc = (SQLException)htErrores.get("errorSQL");
                htErrores.clear();
                throw exc;
            }
            else if (htErrores.containsKey("errorGCQ"))
            {
                removeSessionData(strId);
                GcqsQuerySystemException exc = (GcqsQuerySystemException)htErrores.get("errorGCQ");
                htErrores.clear();
                throw exc;
            }
            else if (htErrores.containsKey("errorREQ"))
            {
                removeSessionData(strId);
                InvalidRequest exc = (InvalidRequest)htErrores.get("errorREQ");
                htErrores.clear();
                throw exc;
            }
            else if (htErrores.containsKey("error"))
            {
                removeSessionData(strId);
                Exception exc = (Exception)htErrores.get("error");
                htErrores.clear();
                throw exc;
            }
            // The local class captures req, data, header and resourceBundle from the enclosing
            // call. It therefore runs against that request's values after obtainData has returned.
            class BatchThreadWaitData extends Thread
            {
                public void run()
                {
                    try
                    {
                        Hashtable listOfNodesNoProg = null;
                        Hashtable listOfNodesProg = null;
                        // The service table starts empty and is filled by obtainListExeService
                        // below. The system table is replaced by the shared entry when the system
                        // flag is set.
                        Hashtable listOfNodesServ = new Hashtable(_INITIAL_SIZE);
                        Hashtable listOfNodesSystem = new Hashtable(_INITIAL_SIZE);
                        Hashtable listAux = null;
                        Hashtable htErrores = null;

                // The date is read from getFechaPeticion, which obtainDataFromInput also copied
                // into input's request date. This key therefore equals the strId built in
                // obtainData.
                String strId = req.getSessionId() + " " +  req.getData().getFechaPeticion();
                //Esperamos hasta que haya carga los datos necesarios para ejecutar la petición
                //Se duerme cada 30 segundos y se vuelve a comprobar hasta que se actualizen los datos.
                Log.getInstance().trace("Iniciando espera hasta carga de datos");
                // Has no timeout. The loop ends only when validateRequests reports every enabled
                // load done, or when an interrupt stops the thread through the
                // InterruptedException handler.
                while( !validateRequests(data, strId) )
                {
                //Dormimos el hilo para volver a ejecutarlo hasta que se haya recuperado toda la información.
                Thread.sleep(30000);			
                }

                Log.getInstance().trace("Espera terminada, se creará el xml");
                // This calculator shares listOfDataAux and is used only for obtainListExeService.
                CenManEMMultipleDataByNodeCalculate calcMultipleData = new CenManEMMultipleDataByNodeCalculate(listOfDataAux);
                ICenmanEmQueryHoursCostOtsDataResult result = new CenmanEmQueryHoursCostOtsDataResultDOMImpl();
                int nInicio = 0;
                // The loop above has already confirmed this check, so the block runs unless a load
                // counter changes in between.
                if( validateRequests(data, strId) )
                {
                    // With a nonzero start index nothing is copied into statList, and buildResult
                    // reads whatever statList already holds for this key.
                    nInicio = req.getData().getInicio();
                    Log.getInstance().trace("Ha terminado");
                    if( nInicio == 0 )
                    {
                        if(data.getFlgQueryWorkType())// Solo si se ha consultado por trabajo
                        {
                            // The two work tables sit under "key 1" and "key 2", for example "S1 D
                            // 1" and "S1 D 2". Both must be present, or neither is copied.
                            listOfNodesNoProg = (Hashtable)listOfDataAux.get(strId + " " + new Integer(_KEY_NO_PROG_WORK_DATA));
                            listOfNodesProg = (Hashtable)listOfDataAux.get(strId + " " + new Integer(_KEY_PROG_WORK_DATA));				
                            if(listOfNodesNoProg != null && listOfNodesProg != null)
                            {
                                listAux = (Hashtable)statList.get(strId);
                                if(listAux == null)
                                {
                                    listAux = new Hashtable(_INITIAL_SIZE);
                                }
                                listAux.put(new Integer(_KEY_NO_PROG_WORK_DATA), listOfNodesNoProg);
                                listAux.put(new Integer(_KEY_PROG_WORK_DATA), listOfNodesProg);
                                statList.put(strId, listAux);
                            }                   
                        }
                        if(data.getFlgQueryServiceType())
                        {
                            //Solo si se ha consultado los datos de servicio:
                            calcMultipleData.obtainListExeService(listOfDataAux, listOfNodesServ, strId);              	
                            // Get-or-create: the entry is reused when the work branch already
                            // created it, so the service table is added next to the work tables.
                            listAux = (Hashtable)statList.get(strId);
                            if(listAux == null)
                            {
                                listAux = new Hashtable(_INITIAL_SIZE);
                                listAux.put(new Integer(_KEY_EXE_SERVICE_DATA), listOfNodesServ);
                                statList.put(strId, listAux);
                            }
                            else
                            {
                                listAux.put(new Integer(_KEY_EXE_SERVICE_DATA), listOfNodesServ);
                            }              	
                        }
                        if(data.getFlgQuerySystemType())
                        {
                            // Solo si se ha consultado por sistema:
                            listOfNodesSystem = (Hashtable)listOfDataAux.get(strId + " SYS " );
                            // The system table was read under the key plus " SYS " with a trailing
                            // space, matching the key removeSessionData deletes.
                            listAux = (Hashtable)statList.get(strId);
                            if(listAux == null)
                            {
                                listAux = new Hashtable(_INITIAL_SIZE);
                                listAux.put(new Integer(_KEY_SYSTEM_DATA), listOfNodesSystem);
                                statList.put(strId, listAux);
                            }
                            else
                            {
                                listAux.put(new Integer(_KEY_SYSTEM_DATA), listOfNodesSystem);
                            }
                        }
                    }
                    //En cualquier caso se crea desde el inicio el xml
                    result = buildResult(result, (Hashtable)statList.get(strId), resourceBundle, nInicio);
                    // The identity fields are copied from the original request so the stored XML
                    // is complete when a later call returns it as-is.
                    result.setCountry(header.getCountry());
                    result.setLanguage(header.getLanguage());
                    result.setMethod(req.getMethod());
                    result.setUser(req.getUser());
                    result.setProfile(req.getProfile());
                    result.setSessionId(req.getSessionId());
                    result.setSessionAuthorityId(req.getSessionAuthorityId());
                    // The result is serialized to text and parsed back into a DOM Document, which
                    // is the form setXMLResultDocument stores.
                    Document xmlResult = DOMHelper.stringToDOM(result.toString());
                    // Same quoting as in executeMaintenanceBusiness, so the stored XML goes to the
                    // same session row the poll reads.
                    String strWhere = "KEY_SESSION = '" + strId.replace("'", "''") + "' AND TYPE = '" + _strTYPE +"'";
                    //Asignar el XML a la sesión de la consulta
                    CenBdtThreadSessionHelper.setXMLResultDocument(header, strWhere, xmlResult);
                    //Actualizar CenBdtThreadSession con la información
                    CenBdtThreadSessionHelper.updateThread(header, strId, new Long("1"), "OK", _strTYPE);
                    //Y hay que borrar todo lo guardado en memoria en listOfDataAux y statList con las identificaciones
                    statList.remove(strId);
                    // The session's work and system entries are dropped from the shared table only
                    // after the XML and state 1 are saved.
                    removeSessionData(strId);
                }
            } catch (InvalidResult e) {
                // The listed exceptions are only printed, so state 1 is never written and polling
                // calls keep receiving an empty result for this key.
                e.printStackTrace();
            } catch (InvalidRequest e) {
                e.printStackTrace();
            } catch (CenBusinessRuleException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            }

            }

            //Lanza la nueva hebra
            BatchThreadWaitData hebra = new BatchThreadWaitData();
            // start returns immediately, so obtainData, and with it the request, ends while the
            // thread keeps polling.
            hebra.start();

        }
        catch(InvalidRequest ex)
        {
            ex.printStackTrace();
            // strId is assigned near the top of the try, so each handler below removes this
            // session's shared entries before converting or rethrowing.
            removeSessionData(strId);
            String strMessage = String_helper.format(resourceBundle.getString(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
        }
        catch(InvalidResult ex)
        {
            ex.printStackTrace();
            removeSessionData(strId);
            // Uses index _OUTPUT (1), marking the result side as the bad document, in contrast to
            // the _INPUT message for InvalidRequest.
            String strMessage = String_helper.format(resourceBundle.getString(_INVALID_XML_FORMAT), new Integer(_OUTPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
        }
        catch(SQLException ex)
        {
            ex.printStackTrace();
            removeSessionData(strId);
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, resourceBundle.getString(_ERROR_CREATING_REPORT), resourceBundle.getString(_ERROR_CREATING_REPORT));
        }
        catch(GcqsQuerySystemException ex)
        {
            ex.printStackTrace();
            removeSessionData(strId);
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, resourceBundle.getString(_ERROR_CREATING_REPORT), resourceBundle.getString(_ERROR_CREATING_REPORT));
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            removeSessionData(strId);
            // Other exceptions are rethrown as they are, after this session's shared data is removed.
            throw ex;
        }
    }

    /**
    * Removes this session's entries from the shared listOfDataAux.
    */
    private static void removeSessionData(String strId)
    {
        // The three removals cover the system, non-programmed and programmed entries. statList and
        // the unprefixed NOPROG/PROG entries are left as they are.
        listOfDataAux.remove(strId + " SYS ");
        listOfDataAux.remove(strId + " " + new Integer(_KEY_NO_PROG_WORK_DATA));
        listOfDataAux.remove(strId + " " + new Integer(_KEY_PROG_WORK_DATA));
    }

    /**
    * Este método obtiene los datos de entrada de la Request y los guarda en un objeto para no tener que tratar los datos con getters constantemente.
    */
    private static CenManEmInputParam obtainDataFromInput(ICenmanEmQueryHoursCostOtsDataRequest.Data request, ResourceBundle resourceBundle) throws CenBusinessRuleException
    {
	// Copies every request field once. An InvalidRequest from any getter is converted to a
	// localized invalid-XML-format business error with index _INPUT.
	CenManEmInputParam input = new CenManEmInputParam();
        try
        {
            input.setIdElem(request.getIdElem());
            input.setBeginDate(request.getFechaIni());
            input.setEndDate(request.getFechaFin());
            input.setCodService(request.getCodServicio());
            input.setFilterService(request.getFiltroServicio());
            input.setIdProyect(request.getIdProyecto());
            input.setFilterProyect(request.getFiltroProyecto());
            input.setCodElem(request.getClaseElemento());
            input.setCodOwnScope(request.getCodAmbPropio());
            input.setCodExtScope(request.getCodAmbExterno());
            input.setDateRequest(request.getFechaPeticion());
            input.setBooNewRequest(request.getNuevaPeticion());	
            input.setIdContratista(request.getIdContratista());
            input.setFilterContratista(request.getFiltroContratista());
            input.setIdContrato(request.getIdContrato());
            input.setFilterContrato(request.getFiltroContrato());
            input.setIdRevision(request.getIdRevision());
            input.setFilterRevision(request.getFiltroRevision());
            return input;
        }
        catch(InvalidRequest ex)
        {
            String strMessage = String_helper.format(resourceBundle.getString(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
        }

    }

    /**
    * Este método genera el resultado a partir de los datos calculados.
    */
    private static ICenmanEmQueryHoursCostOtsDataResult buildResult(ICenmanEmQueryHoursCostOtsDataResult result, Hashtable listOfNodes, ResourceBundle resourceBundle, int nInicio) throws CenBusinessRuleException
    {
        ICenmanEmQueryHoursCostOtsDataResult.DataGlobal dataG = null;
        ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalSystem dataS = null;
        ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalService dataV = null;
        ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalNoProg dataN = null;
        ICenmanEmQueryHoursCostOtsDataResult.DataGlobal.DataGlobalProg dataP = null;
        // A Boolean is immutable, so buildResultSystem cannot change the value seen here. booEnd
        // stays FALSE within this method.
        Boolean booEnd = Boolean.FALSE;
        dataG = new ICenmanEmQueryHoursCostOtsDataResult.DataGlobal();
        CenManEMMultipleDataBuildResult multiResultBuild = new CenManEMMultipleDataBuildResult();
        // Only a start index of 0 builds the service, non-programmed and programmed sections. The
        // system section is built for every start index, which is passed on to it.
        if(nInicio == 0)
        {
            dataV = multiResultBuild.buildResultService((Hashtable)listOfNodes.get(new Integer(_KEY_EXE_SERVICE_DATA)), resourceBundle);
            dataN = multiResultBuild.buildResultNoProg((Hashtable)listOfNodes.get(new Integer(_KEY_NO_PROG_WORK_DATA)), resourceBundle);
            dataP = multiResultBuild.buildResultProg((Hashtable)listOfNodes.get(new Integer(_KEY_PROG_WORK_DATA)), resourceBundle);
        }
        dataS = multiResultBuild.buildResultSystem((Hashtable)listOfNodes.get(new Integer(_KEY_SYSTEM_DATA)), resourceBundle, nInicio, booEnd);
        try
        {
            // Sections that came back null are left off the global data rather than set as empty
            // values.
            if(dataV != null) dataG.setDataGlobalService(dataV);
            if(dataN != null) dataG.setDataGlobalNoProg(dataN);
            if(dataP != null) dataG.setDataGlobalProg(dataP);
            if(dataS != null) dataG.setDataGlobalSystem(dataS);
            result.setDataGlobal(dataG);
        }
        catch(InvalidResult e)
        {
            // Unlike the other converters in this class, this message is not formatted with an
            // input or output index.
            String strMessage = resourceBundle.getString(_INVALID_XML_FORMAT);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
        }
        return result;
    }

    /**
     * Casts the executed business object straight back to the query result type.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
    {
        ICenmanEmQueryHoursCostOtsDataResult result = (ICenmanEmQueryHoursCostOtsDataResult)object.getBusinessObject();
        return result;
    }

    /**
     * Checks per-key load counters. Service must reach 4, work 2 and system 4, and a disabled flag
     * counts as done. Example: service on at 3 gives false. Service at 4, work off and system on
     * at 4 gives true.
     */
    private boolean validateRequests(ICenmanEmQueryHoursCostOtsDataRequest.Data data, String strId) throws InvalidRequest
    {
        Hashtable hashExe = null;
        Hashtable hashType = null;
        Hashtable hashSystem = null;
        // New calculator instances are created on every call, so progress has to come from the
        // load tables returned by their getters rather than from instance state.
        CenManEMMultipleDataByNodeCalculate calcMultipleData = new CenManEMMultipleDataByNodeCalculate();
        CenManEMMultipleDataBySystemNode calcSystemData = new CenManEMMultipleDataBySystemNode();
        boolean booValue = false;
        Integer nValue = null;

        if(data.getFlgQueryServiceType())
        {
            hashExe = calcMultipleData.getHashExeLoad();
            nValue = (Integer)hashExe.get(strId);
            if(nValue != null)
            {
                // A missing counter or any value other than 4 leaves booValue false, so the work
                // and system checks are skipped.
                if(nValue.intValue() == 4) booValue = true;
            }
        }
        else
        {
            booValue = true;
        }
        if(booValue)
        {	
            if(data.getFlgQueryWorkType())
            {
                hashType = calcMultipleData.getHashTypeLoad();
                nValue = (Integer)hashType.get(strId);
                if(nValue != null)
                {
                    // A counter present but not yet 2 resets booValue to false even though the
                    // service check passed.
                    if(nValue.intValue() == 2) booValue = true;
                    else booValue = false; 
                }
                else booValue = false;
            }
            else
            {
                booValue = true;
            }
        }
        // The system check runs only when the service and work conditions already hold.
        if(booValue && data.getFlgQuerySystemType())
        {
            hashSystem = calcSystemData.getHashSystemLoad();
            nValue = (Integer)hashSystem.get(strId);
            if(nValue != null)
            {
                if(nValue.intValue() == 4) booValue = true;
                else booValue = false;
            }
            else booValue = false; 
        }
        return booValue;
    }

    /**
     * The error code given to every CenBusinessRuleException this class builds.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final int _INITIAL_SIZE = 10;
    /**
     * Index passed to the invalid-XML message format for request-side errors, with _OUTPUT for
     * result-side errors.
     */
    private static final int _INPUT = 0;
    private static final int _OUTPUT = 1;
    /**
     * Per session key, this maps Integer section keys to node tables. It is static and shared by
     * every request, and a single Hashtable call is synchronized but a sequence of calls is not.
     */
    private static Hashtable statList = new Hashtable(_INITIAL_SIZE);
    /**
     * Shared working data written by the calculators, under prefixed keys such as "key SYS " and
     * "key 1". The unprefixed NOPROG/PROG flags also live here.
     */
    private static Hashtable listOfDataAux = new Hashtable(_INITIAL_SIZE);
    /**
     * Section keys 0 to 3 are used both in statList entries and as suffixes on listOfDataAux keys.
     */
    private static final int _KEY_SYSTEM_DATA = 0;
    private static final int _KEY_NO_PROG_WORK_DATA = 1;
    private static final int _KEY_PROG_WORK_DATA = 2;
    private static final int _KEY_EXE_SERVICE_DATA = 3;
    private static final String _ERROR_CREATING_REPORT = "ErrorCreatingReport";
    /**
     * Value written to the TYPE column of the session table, which separates this query's rows
     * from other types.
     */
    private static final String _strTYPE = "CENMAN_CRES_OTS";
    /**
     * Pool profile used both to take and to free the connection in executeMaintenanceBusiness.
     */
    private static final String DB_PROFILE = "dbcenman";

}
