package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAverias;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncRelOts;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncidenciaDis;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlInspeccion;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmOtCloseUpdateService extends CenManStandardService
{
    /**
     * Holds the request numbers whose close notification failed during the most recent run of
     * notificacionCierreOtOpenSGI.
     */
    private static ArrayList arrNoCerrSol = new ArrayList();

    /**
     * Reads the parameter for company 1 only. Exactly one row must exist, and zero or several rows
     * throw BusinessRuleException with code -100. The result is true only when the stored value
     * equals the enabled marker; any other value gives false.
     */
    public static boolean checkOpeInterfaceActivation(Connection conn,
                                  ResourceBundle resourceBundle)
                           throws SQLException, BusinessRuleException
    {
        boolean booResult = false;
        // recuperamos el parametro de instalacion
        List vecParam = null;
        vecParam = CenmanParametrizacionInstalc.search(
                      conn,
                      "cod_parametro = '"
                           + CenManShared.getCodManValueParamOpeCloseOtInterface()
                           + "' and id_secuencial_empresa =" + 1,
                      null);

    // Si no lo encuentra tengo un error de parametrizacion
        if ( vecParam.size() == 1 )
        {
      CenmanParametrizacionInstalc pParamInstalc
                = (CenmanParametrizacionInstalc)vecParam.get(0);

      if ( (pParamInstalc.getValor()).equals(CenManShared.getManEnabled()) )
      {
          booResult = true;
      }
      return booResult;
    }
        else
        {
            throw new BusinessRuleException(
                     resourceBundle.getString("ErrorParametroNoEsta"),-100);
        }
    }

    /**
     * This method checks if the installation parameter that enables
     * the special condition check is enabled
     */
    public static boolean checkSpecialConditionInterfaceActivation(
                                    Connection conn,
                                    ResourceBundle resourceBundle)
                                     throws SQLException, BusinessRuleException
    {
        boolean booResult = false;
        // recuperamos el parametro de instalacion
        List vecParam = null;
        // Same rule as checkOpeInterfaceActivation, applied to the special-condition parameter:
        // exactly one row for company 1, otherwise an exception with code -100.
        vecParam = CenmanParametrizacionInstalc.search(
                      conn,
                      "cod_parametro = '"
                           + CenManShared.getMANEnableCheckSpecialCondition()
                           + "' and id_secuencial_empresa =" + 1,
                      null);

    // Si no lo encuentra tengo un error de parametrizacion
        if ( vecParam.size() == 1 )
        {
      CenmanParametrizacionInstalc pParamInstalc
                = (CenmanParametrizacionInstalc)vecParam.get(0);

      if ( (pParamInstalc.getValor()).equals(CenManShared.getManEnabled()) )
      {
          booResult = true;
      }
      return booResult;
    }
        else
        {
            throw new BusinessRuleException(
                       resourceBundle.getString("ErrorParametroNoEsta"),-100);
        }
    }

   /**
    * This method validates the Ot to close depending on
    * the special condition for the operations company
    */
    public static boolean isPossibleToClose(CenmanEmOrdenTrabajo pOt,
                                            Connection conn,
                                            Request req)
                                 throws BusinessRuleException, InvalidRequest
    {
        // The work order may be closed only when the closing interface answers with a single true
        // value. A malformed answer throws instead of returning false.
        return processCallOpeWoClose(pOt.getIdOt(), conn, req);
    }

    private static boolean processCallOpeWoClose(long loIdOt,
                                                 Connection conn,
                                                 Request req)
                                 throws BusinessRuleException, InvalidRequest
    {
        boolean lbReturn = false;
        CenRqHeaderData rqHeaderData = null;
        // 10 is only the initial capacity. Exactly one argument and one label are added.
        List inputArguments = new ArrayList(10);
        List inputLabels = new ArrayList(10);
        List outputData = null;
        Log.getInstance().trace("INIT interfase OPERACION Cerrar OTS");

        prepareInputParameters(inputArguments, inputLabels,
                               loIdOt);

        rqHeaderData = new CenRqHeaderData(req, conn);
        Log.getInstance().trace("interfase OPERACION cerrar OTS id_ot = "
                                   + loIdOt);

        // The lists are cast back to ArrayList for launchInterface. This holds because both were
        // created as ArrayList above.
        outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
                            CenManShared.getCodInterfaseManOpeCloseWorkOrder()
                            ,(ArrayList)inputArguments, (ArrayList)inputLabels);

        lbReturn = processReturnData(outputData);
        Log.getInstance().trace("END interfase OPERACION Cerrar OTS");
        return lbReturn;
    }

    /**
     * Arguments and labels are matched by position, so each add here must be paired. The id is
     * sent as its decimal text under the label ID_OT, for example 4521 becomes "4521".
     */
    private static void prepareInputParameters(List inputParams
                                    ,List inputLabels, long loIdOt)
    {
        inputParams.add( String.valueOf(loIdOt));
        inputLabels.add("ID_OT");
    }

   /**
    * This method analyses the result of the interface to close the
    * Work Order
    */
    private static boolean processReturnData(List outputData)
                                     throws CenBusinessRuleException
    {
     int intNumOutData = 0;
     Boolean boReturnedData = null;
     List alTemp = null;
     boolean booReturn = false;

     // Only the first row of the interface output is read. That row must hold exactly one value, a
     // Boolean, and any other count raises ErrorCallingOpeWoClose. The close is allowed only when
     // that value is true.
     alTemp = (ArrayList)outputData.get(0);
     intNumOutData = alTemp.size();
     if ( intNumOutData == 1)
     {
         boReturnedData = (Boolean)alTemp.get(0);
         Log.getInstance().trace("Resultado interfase OPERACION permitir Cerrar OT: "
                                    + boReturnedData);
         if ( boReturnedData.booleanValue())
         {
             booReturn = true;
         }

     }
     else
     {
         // No se ha devuelto lo esperado
         launchException("ErrorCallingOpeWoClose");
     }

     return booReturn;

    }

    /**
     * Se busca las incidencias relacionadas con la OT del parametro y,
     * para aquellas que no esten cerradas ni canceladas, se envia a OpenSGI
     * la notificacion del cierre.
     *
     * @param conn
     * @param idOt
     * @param resourceBundle
     *
     * @return true si el proceso se ha completado con exito, o false si
     *          no se ha podido completar debido a que han fallado algunas interfases
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    private static boolean notificacionCierreOtOpenSGI(Connection conn,
                                                  long idOt,
                                                  ResourceBundle resourceBundle,
                                                  Request request)
            throws SQLException, CenBusinessRuleException,
                   GcgcCorruptedRegisterException, InvalidRequest
    {
        boolean interfazOK = true;
        // Taken once per run and shared by every incident updated in that run.
        Date dFecAct = new Date(System.currentTimeMillis());
        // The list is replaced on every run. After a call it holds only the request numbers, as
        // decimal text, whose close notification failed in that run.
        arrNoCerrSol = new ArrayList();

        // When the integration parameter is off, nothing is sent and the method returns true. A
        // missing or duplicated parameter row throws instead.
        if (integracionOpenSGIHabilitada(conn)) {
            Vector vSolicitudes =
                CenmanEmSolIncRelOts.search
                    (conn, "ID_OT = " + idOt, null);

            CenmanEmSolIncidenciaDis pIncidencia = null;
            CenmanEmSolicitudTrabajo pSolicitud = null;

            // A null result or no related incidents also gives true.
            if (vSolicitudes != null && vSolicitudes.size() > 0) {
                for (int i = 0; i < vSolicitudes.size(); i++) {
                  long idSolicitud =
                        ((CenmanEmSolIncRelOts)vSolicitudes.get(i)).getIdSolIncidencia();

                    pIncidencia = CenmanEmSolIncidenciaDis.read(conn, idSolicitud);

                    // Si la incidencia no esta cerrada ni cancelada, se le envia a
                    // OpenSGI el estado cerrada (CERR)
                    if (!pIncidencia.getEstado().equals(CenManShared.getStateSolIncidenciaCerrada()) &&
                           !pIncidencia.getEstado().equals(CenManShared.getStateSolIncidenciaCancelada())) {

                      pSolicitud = CenmanEmSolicitudTrabajo.read(conn, pIncidencia.getIdSolicitud());
                      boolean resInterfase = false;

                    // Any exception from the interface call is caught here so that one failed
                    // incident does not stop the loop. Its request number is recorded, the overall
                    // result becomes false, and the incident keeps its current state.
                    try
                    {
                            resInterfase =
                              interfaseOpenSGI12S(conn,
                                                  pSolicitud.getNumSolicitud(),
                                                  pIncidencia.getNumIncidencia(),
                                                  resourceBundle, request);
                    }
                    catch(Exception e)
                    {
                        arrNoCerrSol.add( String.valueOf(pSolicitud.getNumSolicitud()) );
            Log.getInstance().error(e.getMessage());
                        interfazOK = false;
                        continue;
                    }

                                         // Only a positive answer marks the incident closed. It
                                         // also sets the closed-or-cancelled flag to 1 and stamps
                                         // the incident with dFecAct, so all incidents updated in
                                         // one run share one timestamp.
                                         if (resInterfase)
                                         {
                                        pIncidencia.setFlgCerrCanc(1);
                                                pIncidencia.setEstado(CenManShared.getStateSolIncidenciaCerrada());
                                                pIncidencia.setUpdateDateExtended(dFecAct);
                                              pIncidencia.setUpdateUser(String.valueOf(request.getUser().getId()));
                                                pIncidencia.setUpdateProgram("notificacionCierreOtOpenSGI");
                                                pIncidencia.update(conn);
                                         }
                    else
                    {
                        // A negative answer is handled like a failure. The request number is
                        // recorded and false is returned, but the incident is not updated.
                        arrNoCerrSol.add( String.valueOf(pSolicitud.getNumSolicitud()) );
                        interfazOK = false;

                    }
                    }//fin if (!pIncidencia.getEstado()
                } // Fin del for
            }
        }
        return interfazOK;
    } //fin del notificacionCierreOtOpenSGI

    private static ArrayList callOpenSGI12S(ArrayList inputArguments,
                                            ArrayList inputLabels, Connection conn,
                                            ResourceBundle resourceBundle,
                                            Request request)
      throws CenBusinessRuleException
    {
        // The three checked exceptions from the launch are all handed to launchException with code
        // -100 and the ErrorInterfaseCCCMAN012S message. The output rows are logged only when the
        // launch returns normally.
        CenRqHeaderData rqHeaderData = null;
        ArrayList outputData         = null;

        try
        {
            rqHeaderData = new CenRqHeaderData(request, conn);
            outputData = CenBdiInterfaceLaunchHelper.launchInterface(
                                  rqHeaderData, CenManShared.getCodInterfaseOpenSgi12S(),
                                  inputArguments, inputLabels);
      Log.getInstance().info("------------VUELTA----------");
      for (int i = 0; i<outputData.size(); i++)
        Log.getInstance().info(">"+outputData.get(i).toString());
        }
        catch (CenActionNotAllowedException e)
        {
           launchException(e, -100,
                           resourceBundle.getString("ErrorInterfaseCCCMAN012S"));
        }
        catch (BusinessRuleException e)
        {
           launchException(e, -100,
                           resourceBundle.getString("ErrorInterfaseCCCMAN012S"));
        }
        catch (InvalidRequest e)
        {
           launchException(e, -100,
                           resourceBundle.getString("ErrorInterfaseCCCMAN012S"));
        }
        return outputData;
  }

    /**
     * Este metodo construye la trama de entrada de la interfase CCCMAN0012S
     * con el numero de solicitud, el numero de incidencia y el parametro indicado
     *
     * @param inputParams lista de parametros de entrada
     * @param inputLabels lista de etiquetas de entrada
     * @param numOt numero de solicitud
     * @param numIncidencia numero de incidencia
     * @param parametro codigo a enviar
     */
    private static void prepareInputParameters(ArrayList inputParams,
                           ArrayList inputLabels, String numOt,
                           String numIncidencia, String parametro)
    {
    // Both lists are cleared first, so after the call each holds exactly one entry: the frame and
    // its label str_trama.
    inputParams.clear();

    // Creacion de la trama para la interfase CCCMAN0012S
    String strTrama = "";

    // The frame is built in a fixed order with field widths 10, 7 and 2: the value in numOt, then
    // numIncidencia, then parametro. A null numOt is sent as an empty field of width 10.
    // interfaseOpenSGI12S never passes null here, since String.valueOf of a long never returns
    // null.
    if (null == numOt)
      strTrama = strTrama +
        CenManEmInsertWorkOrderService.buildFieldTrame("", 10);
    else
      strTrama = strTrama + CenManEmInsertWorkOrderService.buildFieldTrame(numOt, 10);

    strTrama = strTrama + CenManEmInsertWorkOrderService.buildFieldTrame(numIncidencia, 7);
    strTrama = strTrama + CenManEmInsertWorkOrderService.buildFieldTrame(parametro, 2);
    Log.getInstance().info("Interface CCCMAN0012S. Trama Enviada:" + strTrama + "--");

    inputParams.add(strTrama);
    inputLabels.clear();
    inputLabels.add("str_trama");
  }

    private static boolean interfaseOpenSGI12S(Connection conn,
                          long numSolicitud, long numIncidencia, ResourceBundle resourceBundle,
        Request request)
         throws CenBusinessRuleException
    {
        boolean interfazOK = false;
        ArrayList inputParams = new ArrayList(3);
        ArrayList inputLabels = new ArrayList(3);
        ArrayList outputData = null;

        // Incidents are always sent the code CERR, which fills the two-character last field of the
        // frame.
        prepareInputParameters(inputParams, inputLabels, String.valueOf(numSolicitud),
                                             String.valueOf(numIncidencia), "CERR");
        outputData = callOpenSGI12S(inputParams, inputLabels, conn, resourceBundle, request);

        // Success is read from the first character of the first value of the first returned row.
        // '0' means accepted, and any other character means refused.
        if (((String)((ArrayList)outputData.get(0)).get(0)).charAt(0) == '0')
        interfazOK = true;

    return interfazOK;
    }


    /** Este metodo obtiene la descripcion de la excepcion que tiene el
     * codigo strKey y lanza una excepcion CenBusinessRuleException con
     * dicha descripcion
     * @param strKey String que contiene el codigo de la excepcion
     * @throws CenBusinessRuleException con el mensaje contenido en el codigo
     *          de excepcion
     */
    private static void launchException(String strKey)
                              throws CenBusinessRuleException
    {
      // This method always throws, so callers such as processReturnData never continue past the
      // call.
      String strMessage = String_helper.format(strKey,0);
      CenBusinessRuleException exc =
            new CenBusinessRuleException(-100, strKey, strMessage);
      throw exc;
     }




    /**
     * Comprueba si esta habilitada la integracion con OpenSGI
     * @param conn
     * @return true si el parametro de integracion esta habilitado
     * @throws SQLException
     * @throws CenBusinessRuleException si el parametro no esta definido
     */
    private static boolean integracionOpenSGIHabilitada(Connection conn)
            throws SQLException, CenBusinessRuleException
    {
        boolean habilitada = false;

        // Unlike the two activation checks, this lookup has no company filter, so the parameter
        // must have exactly one row overall. Zero or several rows raise ErrorParametroNoEsta as a
        // CenBusinessRuleException.
        Vector vecParam =
                CenmanParametrizacionInstalc.search
                    (conn, "cod_parametro='"
                              + CenManShared.getEnableSgiIntegration() + "'",
                                                                       null);
        if (vecParam.size() != 1) {
            launchException("ErrorParametroNoEsta");
        } else
            {
            CenmanParametrizacionInstalc pParamInstalc =
                    (CenmanParametrizacionInstalc)vecParam.elementAt(0);
            if ((pParamInstalc.getValor()).equals(CenManShared
                                         .getManEnabled())) {
                habilitada = true;
            }
        }
        return habilitada;
    }

    /**
     * Este metodo se ejecutara para comprobar que se cumplen las condiciones para cerrar
     * una OT
     * @param lonIdOt identificador de la OT
     *
     * @throws SQLException
     */
    private boolean verifyRegulationCondition(long lonIdOt, Connection conn)
                                                            throws SQLException
    {
       boolean booVerify = false;
       List listOfInspeccions = null;
       List listOfValEquipAct = null;

       listOfInspeccions = CenmanMlInspeccion.search(conn,"id_ot="+lonIdOt,null);
       listOfValEquipAct = CenmanMlValEquipAct.search(conn,"id_ot="+lonIdOt,null);

       Log.getInstance().trace("Numero de inspecciones "+listOfInspeccions.size());
       Log.getInstance().trace("Numero de actuaciones "+listOfValEquipAct.size());

       // Only the counts are compared, not which inspection matches which actuation. For example,
       // 3 inspections and 3 actuations give true, 3 and 2 give false, and an OT with neither
       // gives true.
       if (listOfInspeccions.size() == listOfValEquipAct.size() )
       {
            booVerify = true;
       }
       return booVerify;
    }

    /**
     * Este metodo comprueba si la OT ya tiene registrado el estado cerrada.
     *
     * @param loIdOt identificador de la OT
     *
     * @return false si la OT ya tiene el estado cerrada, true en otro caso
     *
     * @exception SQLException
     * @exception CenBusinessRuleException
     */
    private boolean closeVerificationsAccMto(Long loIdOt, Connection conn)
            throws java.sql.SQLException,com.cydenex.ocen.util.CenBusinessRuleException
        {
          // Any state row with the closed code makes the result false, whatever other states
          // exist, since only the count of such rows is checked.
          boolean boSeguirAccmto = true;
          //Se coge el estado de la OT
          if (CenmanEmOtEstados.countByCriteria(conn,"id_ot ="+loIdOt.longValue() +
                     " and cod_estado='"+CenManShared.getManOtEstadoCerr()+"'")!=0)
                    {
                        boSeguirAccmto = false;
          }
          return boSeguirAccmto;
     }

    /**
     * Este metodo verifica si se ha asociado algun coste o no.
     *
     * @param loIdOt identificador de la OT
     *
     * @exception InvalidRequest
     * @exception SQLException
     * @exception GcqsQuerySystemException
     * @exception DeviceException
     * @exception MissingMandatoryFieldException
     * @exception InvalidResult
     * @exception InvalidValueFormatException
     * @exception BusinessRuleException
     */
    private boolean associatedCost(Long loIdOt,
                                   Request request,
                                   ResourceBundle resourceBundle,
                                   Connection conn)
            throws InvalidRequest,java.sql.SQLException,GcqsQuerySystemException,
                  com.cydenex.ocen.util.genbundle.DeviceException,
                  isf.servlets.MissingMandatoryFieldException,isf.servlets.InvalidResult,
                  isf.servlets.InvalidValueFormatException,
                  BusinessRuleException
    {
          CenmanParametrizacionInstalc pParamInstalc = null;
          Vector vecCenmanParInstalc = new Vector();
          String strUserName = null;          //para usar en la verificacion
          String strLanguage = null;          //para usar en la verificacion
          String strCountry  = null;          //para usar en la verificacion
          long   loUserId    = 0;             //para usar en la verificacion
          long   loProfileId = 0;             //para usar en la verificacion
          long   loNumFields = 0;             //para usar en el search de la verificacion
          boolean boAssociated = true;

          // The request must carry a user, language, country and profile. All are read up front
          // for the verification query, even when that query is not run.
          strUserName = request.getUser().getName();
          strLanguage = request.getLanguage().getLanguageCode();
          strCountry = request.getCountry().getCountryCode();
          loUserId = request.getUser().getId();
          loProfileId = request.getProfile().getId();
          pParamInstalc = new CenmanParametrizacionInstalc();

          //obtengo el valor del parametro de coste cargado en la OT
          vecCenmanParInstalc =
                     CenmanParametrizacionInstalc.search(conn,
                     "COD_PARAMETRO='"+CenManShared.getManOtLoadedCost()+"'","");

          // If the cost parameter has no row, or its value is anything other than disabled, the OT
          // passes without a cost check. With several rows only the first is used. Only the
          // disabled value triggers the verification query.
          if ((vecCenmanParInstalc != null) && (vecCenmanParInstalc.size() != 0))
          {
           pParamInstalc = (CenmanParametrizacionInstalc)vecCenmanParInstalc.elementAt(0);

           //si el parametro esta deshabilitado se comprueba que la OT tenga coste
           if ((pParamInstalc.getValor()).equals(CenManShared.getManDisabled()))
           {
               //buscamos si la OT esta cargaCosteCompletada || conCoste
               loNumFields =
                    com.cydenex.ocen.man.common.domain.CenManVerifications.CountVerifyCondition(
                                    loIdOt,
                                    "CENMAN_EM_VERIFY_Ot_Loaded_Cost",
                                    strUserName,
                                    strLanguage,
                                    strCountry,
                                    loUserId,
                                    loProfileId,
                                    resourceBundle,
                                    conn);

               // No rows from CENMAN_EM_VERIFY_Ot_Loaded_Cost means the OT counts as having no
               // cost attached.
               if (loNumFields == 0)
               {
                    boAssociated = false;
               }
           }
            }

          return boAssociated;
    }

    /**
     * Este metodo comprueba que la OT tenga averias asociadas cuando lo requiere.
     *
     * @param loIdOt identificador de la OT
     *
     * @exception SQLException
     * @exception BusinessRuleException si faltan averias o sus datos, o si la OT
     *            pertenece a una agrupacion y tiene averia
     */
    private void associatedDamages(Long loIdOt,
                                   Request request,
                                   ResourceBundle resourceBundle,
                                   Connection conn)
            throws SQLException, BusinessRuleException
    {
          CenmanEmOrdenTrabajo pOrdenTrabajo = null;
          boolean boDamage = true;
          Long loNumOt = null;
          Long loIdAgrupacion = null;
          long intNumAverias = 0;

          pOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);
          if (!pOrdenTrabajo.isNullNumOt())
          {
               loNumOt = pOrdenTrabajo.getNumOt();
          }
          if (!pOrdenTrabajo.isNullIdAgrupacion())
          {
               loIdAgrupacion = pOrdenTrabajo.getIdAgrupacion();
          }
          CenManShared.getManOtEstadoCerr();
          intNumAverias = CenmanEmOtAverias.countByCriteria(conn, "id_ot=" + loIdOt.longValue());
          boDamage = pOrdenTrabajo.getFlgAveria();
          pOrdenTrabajo.getCodEstado();

          // Without a grouping, the damage flag requires at least one damage row and, when num_ot
          // is set, complete breakdown data; either failure raises ErrorOTNoAverias. With a
          // grouping, the damage flag itself is refused with ErrorOTTipoTbjoAveriasAgrupacion. An
          // OT without the damage flag always passes.
          if (loIdAgrupacion == null)
          {
               if (intNumAverias == 0 && boDamage)
               {
                    throw new BusinessRuleException(resourceBundle.getString("ErrorOTNoAverias"), -100);
               }
               // When num_ot is null the breakdown completeness check is skipped.
               if (boDamage && loNumOt != null
                       && !CenManEmWorkOrderHelper.checkBreakdownDataComplete(loNumOt, conn, request, resourceBundle))
               {
                    throw new BusinessRuleException(resourceBundle.getString("ErrorOTNoAverias"), -100);
               }
          }
          else if (loIdAgrupacion != null && boDamage)
          {
               throw new BusinessRuleException(resourceBundle.getString("ErrorOTTipoTbjoAveriasAgrupacion"), -100);
          }
    }





    public static void accMtoIncluded(CenmanEmOrdenTrabajo pOrdenTrabajo,
                                      CenmanEmAccionMantenimiento pAm,
                                      ResourceBundle resourceBundle,
                                      Connection conn, Request request)
      throws InvalidRequest, SQLException, GcqsQuerySystemException, DeviceException,
            MissingMandatoryFieldException, InvalidResult, InvalidValueFormatException,
           BusinessRuleException, GcgcCorruptedRegisterException
    {
      // Periodic generation runs only for the fixes and variable update types, and any other type
      // is skipped without error. Counter-based generation below is independent, so an action with
      // both flags goes through both.
      if(pAm.getFlgGenPeriod())
        {
            if (pAm.getTipoActualiz().equals(CenManShared.getManFixesMaintenanceActionUpdateTypeCode()))
            {
                long loIdAccMtoParent = pAm.getIdAccionMto();
                accMtoIncludedFixes(loIdAccMtoParent,pOrdenTrabajo,pAm, resourceBundle, conn, request);
            }
            else if(pAm.getTipoActualiz().equals(CenManShared.getManVariableMaintenanceActionUpdateTypeCode()))
            {
          accMtoIncludedVariable(pOrdenTrabajo,pAm, resourceBundle, conn, request);
            }
        }

        if (pAm.getFlgGenContad())
        {
            long loIdAccMtoParent = pAm.getIdAccionMto();
            accMtoIncludedCount(loIdAccMtoParent,pAm, resourceBundle, conn, request);
        }
    }

  /**
     * Este metodo es el que realiza todo el proceso para generar los avisos de las AM que se han incluido.
     * @param loIdAccMtoParent identificador de la AM padre y correspondiente a la OT
     * @param pOrdenTrabajo OT que se cierra
     * @param pAm AM cuyas AM incluidas se tratan
    */
    public static void accMtoIncludedFixes(long loIdAccMtoParent,
                                           CenmanEmOrdenTrabajo pOrdenTrabajo,
                                           CenmanEmAccionMantenimiento pAm,
                                           ResourceBundle resourceBundle,
                                           Connection conn,
                                           Request request)
      throws InvalidRequest, SQLException, GcqsQuerySystemException, DeviceException,
            MissingMandatoryFieldException, InvalidResult, InvalidValueFormatException,
           BusinessRuleException, GcgcCorruptedRegisterException
    {
        CenmanEmAcMtoComprendidas pAmComprendidas = null;   //para el bucle de AM incuidas
        CenmanEmAcMtoGenPeriod    pAmGenPeriod = null;      //para la generacion periodica
        CenmanEmAcMtoGenPeriod    pAmPeriodParent = null;   //para la generacion periodica con padre
        long intPeriod2 = 0;                                //Periodo a asignar
    long intCanPeriod = 0;                              //Cantidad de UnidadPeriodicidad
    long loIdAmParent = 0;                              //Identificador de la  AM padre
    Vector vecIncluded = null;          //para el bucle de AM incuidas


        pAmComprendidas = new CenmanEmAcMtoComprendidas();
        pAmGenPeriod = new CenmanEmAcMtoGenPeriod();
        // The parent id is saved before the loop because pAm is reassigned to each included action
        // below. The parent periodicity read on every pass must use this saved id, not pAm.
        loIdAmParent = pAm.getIdAccionMto();

        //Debo de mirar a todas las AM que estan incluidas en la AM de la OT actual
    vecIncluded = CenmanEmAcMtoComprendidas.search(conn, "id_accion_mto="+pAm.getIdAccionMto(),"");

    // Ahora tendria las AM incluidas para ir una a una y tratarlas para el generar los nuevos avisos
    if ( vecIncluded.size() != 0)
    {
            // An empty result leaves nothing to do, and the method returns without changes.
            for (int intCont = 0; intCont<vecIncluded.size(); intCont++)
            {
                pAmComprendidas = (CenmanEmAcMtoComprendidas)vecIncluded.elementAt(intCont);

                // Si se ha encontrado una AM incluida entonces
                // obtengo la accion de mantenimiento iterada
                pAm = CenmanEmAccionMantenimiento.read(conn, pAmComprendidas.getIdAccionComp());

                // A missing included action, parent periodicity or included periodicity stops the
                // whole process with CantFindEntity, even when earlier included actions were
                // already processed.
                if (null == pAm)
                    throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);

                // Obtenemos todas las caracteristiacas de la periodicidad de las AM padre de la OT
                pAmPeriodParent = CenmanEmAcMtoGenPeriod.read(conn, loIdAmParent);
                if (null == pAmPeriodParent)
                {
                    throw new BusinessRuleException
                              (resourceBundle.getString("CantFindEntity"), -100);
                }

                pAmGenPeriod = CenmanEmAcMtoGenPeriod.read(conn, pAm.getIdAccionMto());
                if (null == pAmGenPeriod)
                {
                    throw new BusinessRuleException
                              (resourceBundle.getString("CantFindEntity"), -100);
                }

        // Only included actions with no work order in progress that also pass verifyIntInhi are
        // processed. Their own included actions are handled first through the recursive call,
        // which keeps loIdAccMtoParent and the closing work order unchanged. The included relation
        // must not loop back to an earlier action, since each level recurses with no depth limit.
        if ((pAm.isNullIdOtCurso()) && (verifyIntInhi(pAmGenPeriod, pAmPeriodParent, resourceBundle)) )
        {
                  accMtoIncludedFixes(loIdAccMtoParent, pOrdenTrabajo, pAm, resourceBundle, conn, request);
                  // Realizamos la siguiente OT con el nuevo periodo
                    intPeriod2 = calculateNumPeriod(pOrdenTrabajo.getFecRealFinalTs(), pAmGenPeriod.getFecReferencia(),
                                                (int)pAmGenPeriod.getCanPeriodo(), pAmGenPeriod.getUndPeriodo());
                    // A next occurrence is created only when the computed period is above 1, so a
                    // result of 0 or 1 creates nothing. The quantity and the period are narrowed
                    // to int before the call.
                    if (intPeriod2 > 1)
                    {
                        intCanPeriod = pAmGenPeriod.getCanPeriodo();
                        String strUndPeriod = pAmGenPeriod.getUndPeriodo();
                        // Creacion de la siguiente ocurrencia
                        closePeriodicAccMtoOperations(pAmGenPeriod, pAm, pOrdenTrabajo, conn, resourceBundle,
                                (int)intCanPeriod, strUndPeriod, (int)intPeriod2,CenManShared.getManFixesMaintenanceActionUpdateTypeCode(), request);

                    } // Fin del if de generacion periodica
                } // Fin del if de si hay que generar avisos
            } // Fin del for del periodico
        } // Fin del if si hay elementos en el vector de AM incuidas
    } // Fin de accMtoIncludedFixes
}
