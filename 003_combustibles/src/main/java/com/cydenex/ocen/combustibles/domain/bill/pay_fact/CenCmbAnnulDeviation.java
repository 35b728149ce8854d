/*
 * Annuls a deviation group and detaches everything linked to it, all in one database transaction.
 * execute validates the request and takes a connection from the "dbcencom" pool with autocommit
 * off. It runs annulDeviationPublic, then commits, or rolls back on any exception. For passive
 * ("PAS") groups, the group is refused while regularised commitments or prebills, or bills sent to
 * the economic system, still point at it. Otherwise its bills, payment commitments and prebills or
 * precharges are unlinked, each bill's state is restored from history, and the unlinking is
 * reported to SAP under one movement key. The group then becomes "ANU", dependent prebills or
 * predebits change state, and a history row is saved; the static annul methods do only the
 * marking, versioned history and optional SAP flag.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbUpdatePrevPay;
import com.cydenex.ocen.combustibles.domain.billing_cycle.CenCmbAvcAssociationMultiBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbInsertDataSAP;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPBill_PreBill;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.domain.us.CenCmbServiceUSHelper;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncHija;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrecargos;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.common.CencmbHistoricos;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconDet;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.AnnulDeviationRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.domain.ExecuteObjectHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * CenCmbAnnulDeviation
 *
 *
 */
public class CenCmbAnnulDeviation implements Service
{
  // Objeto Log de ISF
  Log milog = Log.getInstance();


/**
 * Constructor
 */
  public CenCmbAnnulDeviation(){}

    /**
     * Message key used when the deviation group, or a multi-concept parent bill, cannot be read.
     */
    private static final String _REGISTER_NOT_FOUNT = "errRegisterNotFound";
    /**
     * Per-user parameter name; only the exact value "N" blocks annulling a passive group whose
     * bills are already flagged as sent to the economic system.
     */
    private static final String ALLOW_ANNUL_ASSOC_BILL_SENT_TO_SAP = "AllowToAnnulAssociatedBillsSentToSap";

/**
 * Implementation of the Service Interface method.
 *
 * @param request Contains the Deviation data to annul
 *
 * @return Anull Deviation data.
 */
  public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest, DeviceException
  {
    // This instance is replaced by the result of annulDeviation, which carries no data; only the
    // request's method is copied onto it before returning.
    Result rs=new ResultDOMImpl();
    Method method=request.getMethod();
    String methodName      = null;
    ResourceBundle resourceBundle = null;

    // The bundle's locale comes from the request's language and country codes, and every error
    // message raised during the annulment is read from it.
    resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
    methodName = method.getMethodName();

    // Exceptions propagate unchanged; the transaction has already been rolled back inside
    // annulDeviation by then.
    rs=annulDeviation(request, resourceBundle);

    rs.setMethod(method);

    return rs;
  }

/**
 * Operate.<p>
 * Implements annulDeviation method.<p>
 * Includes:
 * <table border="1" cellpadding="3" cellspacing="0" align="center" width="90%">
 * <tr>
 * <td>parameter</td>
 * <td>description</td>
 * </tr>
 * <tr>
 * <td><i>request</i></td>
 * <td>Request object including input data</td>
 * </tr>
 * <tr>
 * <td><i>resourcebundle</i></td>
 * <td>ResourceBundle object including method messages</td>
 * </tr>
 * </table>
 * It is updated the state of deviation to annul. It is updated the affected entity.<br>
 * It is saved new state in historic table.
 * <p>
 * It is implemented operate<p>
 * Statements:
 * <table border="1" cellpadding="3" cellspacing="0" align="center" width="90%">
 * <tr>
 * <td>statement</td>
 * <td>description</td>
 * </tr>
 * <tr>
 * <td>CenCmbAnnulDeviation.annulDeviationPublic</td>
 * <td>It is implemented annulDeviation</td>
 * </tr>
 * <tr>
 * </table>
 * <p>
 *
 * @return ann Generated Result object
 * @exception InvalidResult
 * @exception InvalidRequest
 * @exception BusinessRuleException
 */
    private ResultDOMImpl annulDeviation(Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception
  {
    milog.trace("BEGIN annulDeviation ************");
    long lonIdDeviation = 0;
    String strTypeBill = new String();
    long lonOptimistLock = 0;
    Pool dbPool = null;
     Connection conn = null;
    ResultDOMImpl rs = new ResultDOMImpl();
    // The cast requires the servlet to build an AnnulDeviationRequestDOMImpl; any other Request
    // type fails here with a ClassCastException.
    AnnulDeviationRequestDOMImpl rq=(AnnulDeviationRequestDOMImpl)request;

    try
    {
      // Validation runs before a connection is taken, so a malformed request never touches the
      // database.
      rq.validateMandatoryFields();
    }
    catch (isf.servlets.MissingMandatoryFieldException e)
    {
      milog.error(e.toString());
      // Both validation failures become a BusinessRuleException with code 1; the original
      // exception is only logged.
      throw new BusinessRuleException(errorBundle.getString("MissingMandatoryFieldInRequestXML"),1);
    }
    catch (isf.servlets.InvalidValueFormatException e)
    {
      milog.error(e.toString());
      throw new BusinessRuleException(errorBundle.getString("InvalidRequestXMLFormat"),1);
    }

    try
    {
	    dbPool = Pool.getInstance();
      // The pool name and this class's name must match those passed to freeConnection in the
      // finally block.
      conn = dbPool.getConnection( "dbcencom", this.getClass().getName() );
      // Autocommit is off because annulDeviationPublic updates many tables and calls SAP helpers;
      // all of it must commit or roll back together.
      conn.setAutoCommit( false );
      /*obtener request field */
      lonIdDeviation = rq.getIdDeviation();
      strTypeBill = rq.getTypeBill();
      // The optimistic-lock value from the request is set on the group record just before its
      // final update in annulDeviationPublic.
      lonOptimistLock = rq.getOptimistLock();
      /*invocar metodo de anulabl desvio con bloqueo optimista*/
      annulDeviationPublic(dbPool, conn, errorBundle, rq, milog, lonIdDeviation, lonOptimistLock, new Date(new java.util.Date().getTime()), strTypeBill, " ");

      // Commit is reached only when annulDeviationPublic returned without throwing.
      conn.commit();
    }
    catch(Exception e)
    {
      milog.error(e.toString());
      // A failing rollback is logged and swallowed so that the original exception, not the
      // rollback error, is rethrown.
      try
      {
        conn.rollback();
        milog.trace("rollback");
      }
      catch(Exception e2)
      {
        milog.error(e2.toString());
      }
      throw e;
    }
    finally
    {
      // The connection goes back to the pool on both success and failure.
      dbPool.freeConnection( "dbcencom", this.getClass().getName(), conn );
      conn = null;
    }
    milog.trace("Salgo de Metodo annulDeviation");
    return rs;
  }

/**
 * <i>annul method</i><p>
 * It updates the state of deviation. <p>
 * <table border="1" cellpadding="3" cellspacing="0" align="center" width="90%">
 * <tr>
 * <td>parameter</td>
 * <td>description</td>
 * </tr>
 * <tr>
 * <td><i>conn</i></td>
 * <td>DB connection object opened previously</td>
 * </tr>
 * <tr>
 * <td><i>errorBundle</i></td>
 * <td>Contains localizable method messages</td>
 * </tr>
 * <tr>
 * <td><i>idDeviation</i></td>
 * <td>Deviation identifier for what is going to annull</td>
 * </tr>
 * <tr>
 * <td><i>user</i></td>
 * <td>Identifier of the user who makes the operation</td>
 * </tr>
 * <tr>
 * <td><i>observation</i></td>
 * <td>Deviation observations</td>
 * </tr>
 * <tr>
 * <td><i>date</i></td>
 * <td>System date</td>
 * </tr>
 * </table>
 * <p>
 * It is implemented annul<p>
 * Statements:<p>
 * <table border="1" cellpadding="3" cellspacing="0" align="center" width="90%">
 * <tr>
 * <td>Statement</td>
 * <td>Description</td>
 * </tr>
 * <tr>
 * <td>CencmbGrupoDesvios.read</td>
 * <td>It searches the deviation</td>
 * </tr>
 * <tr>
 * <td>CencmbGrupoDesvios.update</td>
 * <td>It updates the deviation</td>
 * </tr>
 * <tr>
 * <td>CenCmbSaveHistoric.saveHistoricWithVersion</td>
 * <td>It inserts the historic using the regularization schema</td>
 * </tr>
 * </table>
 * <p>
 * <p><p><i>Exceptions</i>
 * <table border="1" cellpadding="3" cellspacing="0" align="center" width="90%">
 * <tr>
 * <td>Exception</td>
 * <td>Error type</td>
 * <td>Description</td>
 * <td>Probable cause</td>
 * </tr>
 * <tr>
 * <td>BusinessRuleException</td>
 * <td>Business rule error</td>
 * <td>No new historical or deviation has been registered</td>
 * <td>Database problem</td>
 * </tr>
 * <tr>
 * </table>
 * <p>
 *
 * @return booRes true if everything went well, otherwise false.
 * @exception InvalidResult
 * @exception InvalidRequest
 * @exception BusinessRuleException
 */
  public static boolean annul(Connection conn, ResourceBundle errorBundle, long idDeviation, long user, String observation, Date date)
  throws InvalidResult, InvalidRequest, BusinessRuleException, Exception
  {
    // Delegates with an empty motive, so the history row is saved without one.
    return annul(conn, errorBundle, idDeviation, user, observation, date, "") ;
  }
/**
* Annuls the deviation and saves the historic with the given motive.
*
* @param motive motive stored in the historic
*/
  public static boolean annul(Connection conn, ResourceBundle errorBundle, long idDeviation, long user, String observation, Date date, String motive)
  throws InvalidResult, InvalidRequest, BusinessRuleException, Exception
  {
    CencmbGrupoDesvios cmbGrupoDesvios = null ;
    //buscar el desvio
    cmbGrupoDesvios = CencmbGrupoDesvios.read(conn, idDeviation) ;
    //actualizar cod_estado
    cmbGrupoDesvios.setCodEstado("ANU") ;
    // The update timestamp and user are stamped on the group together with the "ANU" state.
    cmbGrupoDesvios.setFecHorActExtended(date) ;
    cmbGrupoDesvios.setNUsuario(user) ;
    //guardar
    boolean booRes = cmbGrupoDesvios.update(conn) ;
    // No optimistic-lock value is set on this path, unlike annulDeviationPublic, and no linked
    // bills or commitments are detached.
    if (!booRes)
      throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errUpdating","billErrDeviation") ,1);

    /*Insertar en la tabla de historicos: usar el schema de numero de versiones de regularizacion*/
    String strTipoDocumento = "DES";
    String strEstado = "ANU";
    // The history row uses the versioned schema with document type "DES", state "ANU" and a code
    // version of 0.
    booRes = CenCmbSaveHistoric.saveHistoricWithVersion(conn, strTipoDocumento, strEstado, date, observation, motive, idDeviation, user, 0L) ;
    if (!booRes)
      throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errUpdating","histErr"),1);

    // anular el desvío en SAP, si está parametrizado para ello
    // Parámetro MEJ_MARCAR_ANULAR_DESVIOS_SAP por usuario
    String marcarAnulDesv = CenCmbParamFuncComb.getParamStringByUser(conn, user, "MEJ_MARCAR_ANULAR_DESVIOS_SAP", errorBundle);
    // Only the exact value "S" triggers the SAP annulment; a null or any other value skips it.
    if ("S".equals(marcarAnulDesv)) {
        CenCmbSapUtil.annulDeviation(conn, idDeviation, errorBundle, user);
    } // if
    // Reaching here always returns true, since both false results threw earlier.
    return booRes;
  }// annul

/**
 * Anula un grupo de desvíos y desvincula las facturas, compromisos de pago y prefacturas asociadas.
 */
  public static void annulDeviationPublic (Pool dbPool, Connection conn,ResourceBundle errorBundle,Request rq,Log log,long nGrupoDesvios, long optimistLock, Date date, String typeBill, String observation)
  throws InvalidResult, InvalidRequest, BusinessRuleException, Exception
  {
    CencmbGrupoDesvios cgdRegister = null ;
    CencmbFacturas cfRegister = null ;
    CencmbPrefacturas cpfRegister = null ;
    CencmbComprPago ccpRegister = null ;
    CencmbPrecargos objPrecargos = null;
    String strWhere = "";
    Vector vecFacturas = new Vector();
    Vector vecCompPago = new Vector();
    Vector vecPrefacturas = new Vector();
    boolean booRes = false;
    int i = 0;
    // Every audit stamp below uses the requesting user's id, not any user stored on the records.
    long user = rq.getUser().getId();
    String strTypeDeviation = "";

    CencmbFactMulticoncHija objFactMulticoncHija = null;
    CencmbFactMulticoncPadre objFactMulticoncPadre = null;
    CencmbFactMulticoncPadre cencmbParent = null;
    List lstChildList = null;
    List lstParentList = null;
    // When this per-user parameter equals "S", a detached bill with a nonzero child-version number
    // also resets its multi-concept parent to "VIS".
    String strAsociacionIndiv = CenCmbParamFuncComb.getParamStringByUser(conn, rq.getUser().getId(), "USE_MTCPT_BILL_AS_SINGLE_BILLS", errorBundle );
    /* Control de anulación de desvios en factura y pago */
    String sAllowAnnulAssocBillSentToSap = CenCmbParamFuncComb.getParamStringByUser(conn, rq.getUser().getId(),
            ALLOW_ANNUL_ASSOC_BILL_SENT_TO_SAP, errorBundle );

    //buscar el desvio
    cgdRegister = CencmbGrupoDesvios.read(conn, nGrupoDesvios) ;
    // A missing group is logged and reported with the not-found message before any change is made.
    if(cgdRegister == null)
    {
        log.error(errorBundle.getString( _REGISTER_NOT_FOUNT) );
        throw new BusinessRuleException(errorBundle.getString(_REGISTER_NOT_FOUNT),1);
    }
    //obtenemos tipo de desvio
    strTypeDeviation =cgdRegister.getTipoDesvio();
    // Passive groups are blocked while regularised documents still reference them; which table is
    // checked depends on typeBill.
    if(strTypeDeviation.equals("PAS"))
    {
        // For "CP" the check counts payment commitments of this group with a regularisation date
        // and a state other than "ANU". Any other typeBill counts prebills carrying an RDA group
        // instead. For example, one such commitment gives a count of 1 and the group is refused
        // with deviationNotAnnul.
        if(typeBill.equals("CP"))
        {
            long nCPagos =CencmbComprPago.countByCriteria(conn,"N_GRUPO_DESVIOS = " +nGrupoDesvios+" AND FEC_REGUL IS NOT NULL AND COD_ESTADO <> 'ANU'");
            if(nCPagos>0)
                throw new BusinessRuleException(errorBundle.getString("deviationNotAnnul"),1);
        }
        else
        {
            long nPrefacturas = CencmbPrefacturas.countByCriteria(conn,"N_GRUPO_DESVIOS = " +nGrupoDesvios+" AND N_GRUPO_DESVIOS_RDA IS NOT NULL AND COD_ESTADO <> 'ANU'");
            if(nPrefacturas >0)
                throw new BusinessRuleException(errorBundle.getString("deviationNotAnnul"),1);
        }
    }
    // Control de anulación de desvios en factura y pago
    if (strTypeDeviation.equals("PAS") && "N".equals(sAllowAnnulAssocBillSentToSap)) {
        // Counts bills of the group whose economic-system send flag equals 1. Any count above zero
        // refuses the annulment, but only when the user parameter is exactly "N".
        long count = CencmbFacturas.countByCriteria(conn, "N_GRUPO_DESVIOS = " + nGrupoDesvios +
                " AND FLAG_ENVIO_SIST_ECON = 1");
        if (count > 0) throw new BusinessRuleException(errorBundle.getString("deviationNotAnnulSap"),1);
    } // if
    // anular el desvío en SAP, si es un desvío pasivo y está parametrizado para ello
    if(strTypeDeviation.equals("PAS"))
    {
      // Parámetro MEJ_MARCAR_ANULAR_DESVIOS_SAP por usuario
      String marcarAnulDesv = CenCmbParamFuncComb.getParamStringByUser(conn, user, "MEJ_MARCAR_ANULAR_DESVIOS_SAP", errorBundle);
      if ("S".equals(marcarAnulDesv)) {
          // The SAP annulment runs before local detaching but on the same connection, so its work
          // depends on the caller's commit.
          CenCmbSapUtil.annulDeviation(conn, nGrupoDesvios, errorBundle, user);
      }// if
        //Borrar en facturas
        CenRqHeaderData rqHeader = new CenRqHeaderData();
        // The header carries the request context plus this connection and bundle; the SAP key and
        // send helpers read their connection and bundle from it.
        rqHeader.setCountry   (rq.getCountry   ());
        rqHeader.setLanguage  (rq.getLanguage  ());
        rqHeader.setProfile   (rq.getProfile   ());
        rqHeader.setUser      (rq.getUser      ());
        rqHeader.setErrBundle (errorBundle);
        rqHeader.setConn      (conn);

        // The ExecuteObject built from the header supplies the connection used for the
        // multi-concept child and parent searches below.
        ExecuteObject object = ExecuteObjectHelper.getExecuteObjectCmb (rqHeader);

        Date datMesContable = cgdRegister.getMesContab();
        // The group's accounting month is moved to the last day of that month to serve as the SAP
        // movement date.
        datMesContable = CenCmbDate.lastDay(datMesContable);

        Long lgKeyToSAP = null;
        // When sendSapDateDeviation returns true and the group's creation date is not after that
        // last day, the creation date is used as the movement date instead.
        if (CenCmbNewBillPrefacToFact.sendSapDateDeviation(conn, errorBundle, rq.getUser().getId())
           && !cgdRegister.getFecAlta().after(datMesContable))
                datMesContable = cgdRegister.getFecAlta();

        // A null key disables every SAP economic-data send below, while local detaching still
        // happens.
        lgKeyToSAP =  getKeyToSendDataToSAP(nGrupoDesvios, datMesContable, rqHeader);
        // The same group filter is reused for bills, payment commitments, prebills and precharges.
        strWhere = "N_GRUPO_DESVIOS=" + String.valueOf(nGrupoDesvios);
        vecFacturas = CencmbFacturas.search(conn, strWhere,new String());
        for (i = 0; i < vecFacturas.size(); i++)
        {
          cfRegister = (CencmbFacturas) vecFacturas.elementAt(i);
          // The bill loses its group link and accounting month; the timestamp and user record the
          // change.
          cfRegister.setNullNGrupoDesvios();
          cfRegister.setFecHorActExtended(date);
          cfRegister.setNUsuario(user);
          cfRegister.setNullMesContab();
          /* <= Se modifica el estado de la factura segun su historico */

          String strTipoDocumento = "FAC";

          CencmbHistoricos cencmbHistoricos = null;
          // The bill's state is restored from its history entry for this bill version.
          cencmbHistoricos = CenCmbSaveHistoric.getHistorico(conn, strTipoDocumento, cfRegister.getNFactVersion(), 0, 1);
          // Without a history entry the bill keeps its current state and no new history row is
          // written.
          if (cencmbHistoricos != null) {
              // The bill becomes "VIS" when its supply unit has transits and existPrevPay finds a
              // qualifying payment forecast; otherwise it takes the state stored in history.
              if( CenCmbUpdatePrevPay.hasTransits (conn,cfRegister.getNUnidadSumin()) &&
                  existPrevPay(conn, cfRegister.getNUnidadSumin(), errorBundle)){
                  Log.getInstance().trace("pasa a visado la factura" +cfRegister.getNFacturas());
                cfRegister.setCodEstado("VIS");
              }else
                cfRegister.setCodEstado(cencmbHistoricos.getCodEstado());



              // A new versioned "FAC" history row records whichever state was chosen, tagged with
              // the bill's code version.
              boolean booHistoric = CenCmbSaveHistoric.saveHistoricWithVersion( conn, strTipoDocumento,cfRegister.getCodEstado(), date,"","",cfRegister.getNFactVersion(), user, cfRegister.getCodVersion());
              if( !booHistoric) {
                   throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errUpdating","histErr"), 1) ;
                }

          }
          /* <= fin moficicacion del estado */
          booRes = cfRegister.update(conn);

          /* Se actualiza el estado de la factura padre */
          if( "S".equals(strAsociacionIndiv) && cfRegister.getNFactHijaVersion() != 0){
              // Only open child rows (no regularisation date) for the bill's child version are
              // considered, and the first one found is used.
              lstChildList = CencmbFactMulticoncHija.search(object.getConnection(),"N_FACT_HIJA_VERSION = " +
                                                cfRegister.getNFactHijaVersion() +" AND FEC_REGUL IS NULL", "");
              if(lstChildList.size() > 0){
                objFactMulticoncHija = (CencmbFactMulticoncHija) lstChildList.get(0);

                lstParentList = CencmbFactMulticoncPadre.search(object.getConnection(),
                                                        "N_FACT_MULTICONC_VERSION = " +
                                                        objFactMulticoncHija.getNFactMulticoncVersion() +
                                                        " AND FEC_REGUL IS NULL","");
                // The first open parent row for the child's multi-concept version is taken as the
                // parent.
                objFactMulticoncPadre = (CencmbFactMulticoncPadre) lstParentList.get(0);

                // The parent is reset only when it has a parent id and is not already "VIS", so
                // repeated bills of the same parent do not reset it twice.
                if(!objFactMulticoncPadre.isNullNFactMulticoncPadre() && !"VIS".equals(objFactMulticoncPadre.getCodEstado()) ){
                  cencmbParent =  updateParentBill(
                                        conn,
                                        rq,
                                        errorBundle,
                                        objFactMulticoncPadre.getNFactMulticoncPadre(),
                                        observation,
                                        objFactMulticoncPadre.getOptimistLock());

                  // updateParentBill returns a copy taken before its changes, so the payment
                  // forecast is recomputed with the parent's version and its accounting month from
                  // before it was cleared.
                  if( cencmbParent!= null){
                    CenCmbAvcAssociationMultiBill.updatePrevPay(
                        object,
                        rq,
                        new Long(cencmbParent.getNFactMulticoncVersion() ),
                        conn,
                        cencmbParent.getMesContab());
                  }
                }
              }
          }

          // The bill's own update result is checked only after the parent handling; the throw
          // leaves the caller to roll back all of it.
          if (!booRes) throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errUpdating","billErrBills"), 1) ;


        }
        // All bills of the group, including those whose state was unchanged, are reported under
        // the same key and date.
        if (lgKeyToSAP != null)
               sendEconomicDataForBills(vecFacturas, rq, lgKeyToSAP, datMesContable, rqHeader);

        // Payment commitments are detached after bills and keep their state; only the group link
        // and audit fields change.
        vecCompPago = CencmbComprPago.search(conn, strWhere,new String());
        for (i = 0; i < vecCompPago.size(); i++)
        {
          ccpRegister = (CencmbComprPago) vecCompPago.elementAt(i);
          ccpRegister.setNullNGrupoDesvios();
          ccpRegister.setFecHorActExtended(date);
          ccpRegister.setNUsuario(user);
          booRes = ccpRegister.update(conn);
          if (!booRes) throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errUpdating","billErrCompromises"), 1) ;
        }
        // The send is skipped when there is no key or no commitments.
        if (lgKeyToSAP != null && (! vecCompPago.isEmpty())) sendEconomicDataForOblPay(vecCompPago, rq, lgKeyToSAP, datMesContable, rqHeader);

        // A group without a SAP deviation amount detaches its prebills; otherwise it detaches its
        // precharges.
        if (cgdRegister.isNullImpDesvioSap())
        {
          vecPrefacturas = CencmbPrefacturas.search(conn, strWhere,new String());
          for (i = 0; i < vecPrefacturas.size(); i++){
            cpfRegister = (CencmbPrefacturas) vecPrefacturas.elementAt(i);
            cpfRegister.setNullNGrupoDesvios();
            cpfRegister.setFecHorActExtended(date);
            cpfRegister.setNUsuario(user);
            booRes = cpfRegister.update(conn);
            if (!booRes) throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errUpdating","billErrPreBills"), 1);
          }
          // Only detached prebills are reported to SAP; the precharge branch sends nothing.
          if (lgKeyToSAP != null && (! vecPrefacturas.isEmpty()) )
               sendEconomicDataForPreBills(vecPrefacturas, rq, lgKeyToSAP, datMesContable, rqHeader);
        }
        else {
          vecPrefacturas = CencmbPrecargos.search(conn,strWhere,new String());
          for (i = 0; i < vecPrefacturas.size();i++){
            objPrecargos = (CencmbPrecargos) vecPrefacturas.elementAt(i);
            objPrecargos.setNullNGrupoDesvios();
            objPrecargos.setFecHorActExtended(date);
            objPrecargos.setNUsuario(user);
            booRes = objPrecargos.update(conn);
            if (!booRes) throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errUpdating","billErrPreBills"), 1);
          }
        }


    } // if(strTypeDeviation.equals("PAS"))
    //actualizar cod_estado
    cgdRegister.setCodEstado("ANU") ;
    // Stamps the annulment date, the optimistic-lock value from the request and the requesting
    // user on the group record.
    cgdRegister.setFecHorActExtended(date) ;
    cgdRegister.setOptimistLock(optimistLock);
    cgdRegister.setNUsuario(user) ;
    // Only passive groups lose their accounting month when annulled.
    if(strTypeDeviation.equals("PAS"))
        cgdRegister.setNullMesContab();
    //guardar
    booRes = cgdRegister.update(conn) ;
    if (!booRes)
      throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errUpdating","billErrDeviation") ,1);
    // The same SAP-amount test picks whether new prebills or new predebits tied to the group
    // change to "ANU".
    if (cgdRegister.isNullImpDesvioSap())
        CenCmbVisaMultiBill.changeStateNewPrebills(cgdRegister, "ANU", conn, errorBundle, user);
    else CenCmbVisaMultiBill.changeStateNewPreDebits(cgdRegister, "ANU", conn, errorBundle, user);

       /*Insertar en la tabla de historicos*/
      String strMessage=new String();
      String strTipoDocumento = new String();
      String strEstado = new String();

        strTipoDocumento = "DES";
        strEstado = "ANU";
        Object[] arguments = new Object[1];
        strMessage = MessageFormat.format(errorBundle.getString("histNewState"), arguments);
        // This history row uses the unversioned save through the pool, with the caller's
        // observation text.
        booRes = (CenCmbSaveHistoric.saveHistoric(dbPool, conn,strTipoDocumento,strEstado,date,observation,nGrupoDesvios,user));
        if(!booRes)
                throw new BusinessRuleException(CenCmbError.getString(errorBundle,"errUpdating","histErr"),1);

    // Si la unidad de suministro de la ultima factura es de servicio y esta vigente, se actualiza su estado
    if (cfRegister != null) {
        CencmbUnidadSumin cmbUS = null;
        // cfRegister holds the last bill from the loop, so this runs only for passive groups that
        // had bills and checks that bill's supply unit.
        cmbUS = CencmbUnidadSumin.read(conn,cfRegister.getNUnidadSumin());
        // The supply unit's state is updated only when it is current ("CUR") and of type "SE".
        if(cmbUS.getCodEstado().equals("CUR") && cmbUS.getCodTipoUdSumin().equals("SE")) {
            CenCmbServiceUSHelper.updateStateUSService(cfRegister.getNUnidadSumin(), rq, conn, errorBundle);
        }
    }
  }//annulDesviation



    private static CencmbFactMulticoncPadre updateParentBill(
            Connection conn,
            Request rq,
            ResourceBundle errorBundle,
            long id,
            String strObservation,
            long optimistLock)
        throws InvalidRequest,
        SQLException,
        GcgcCorruptedRegisterException,
        CenBusinessRuleException
    {
        CencmbFactMulticoncPadre result = null;
        // The parent is read fresh by id; a null result is reported as not found with code -100.
        CencmbFactMulticoncPadre cencmbPadre = CencmbFactMulticoncPadre.read(conn, id);

        if( cencmbPadre == null){
            throw new CenBusinessRuleException(-100,
                                                _REGISTER_NOT_FOUNT,
                                                errorBundle.getString(_REGISTER_NOT_FOUNT));
        }

        // The copy is taken before the changes, so the caller receives the version and accounting
        // month as they were before this reset.
        result = cencmbPadre.copy();

        // The lock value passed by the caller, read with the parent row, is set before the update.
        cencmbPadre.setOptimistLock( optimistLock);
        cencmbPadre.setCodEstado("VIS");
        cencmbPadre.setNullMesContab();

        cencmbPadre.update(conn);

        // An "FMP" history row records the new "VIS" state with the parent's version, the current
        // time and the requesting user.
        CenCmbSaveHistoric.saveHistoricWithVersion( conn,
                                                    "FMP",
                                                    cencmbPadre.getCodEstado(),
                                                    new Date(new java.util.Date().getTime()),
                                                    strObservation,
                                                    "",
                                                    cencmbPadre.getNFactMulticoncVersion(),
                                                    rq.getUser().getId(),
                                                    cencmbPadre.getCodVersion());


        return result;
    }


    /**
     *  Verefica si el suministro tiene asociado una prevision de pago mensual o sin revision .
     * @param conn
     * @param nUnidadSumin
     * @param rsBundle
     * @return
     */
     public static boolean existPrevPay(Connection conn, long nUnidadSumin, ResourceBundle rsBundle) throws Exception, BusinessRuleException {
            String strWhere = "N_UNIDAD_SUMIN = "+nUnidadSumin;
            // Looks up payment forecasts for the supply unit; with none, the result stays false.
            java.util.Vector vPrevPago = CencmbPrevisPago.search(conn, strWhere, "");
            Log log = Log.getInstance();
            boolean lbResult = false;
            if (vPrevPago.size() > 0) {
                // The four global constants are read only when a forecast exists; only the first
                // forecast's revision type is examined.
                String strMonthlyRevision   = CenCmbShared.getGlobalCteString(conn,"CMB_COD_TIPO_REVISION_MONTHLY", rsBundle);
                String strWithOutRevision   = CenCmbShared.getGlobalCteString(conn,"CMB_COD_TIPO_REVISION_WITHOUT_REVISION", rsBundle);
                String strTipoEnviosSistEcon= CenCmbShared.getGlobalCteString(conn,"CMB_TIPO_ENVIOS_SIST_ECON",rsBundle);
                String strTipoEnviosSistEconDetail = CenCmbShared.getGlobalCteString(conn,"CMB_TIPO_ENVIOS_SIST_ECON_DETAIL",rsBundle);
                //loguea el valor de los param
                log.trace("param="+strTipoEnviosSistEcon);
                log.trace("param_d="+strTipoEnviosSistEconDetail);
                log.trace("strMonthlyRevision="+strMonthlyRevision);
                log.trace("strWithOutRevision="+strWithOutRevision);
                CencmbPrevisPago pCencmbPrevisPago = (CencmbPrevisPago) vPrevPago.get(0);
                log.trace("cod_tipo_revision="+pCencmbPrevisPago.getCodTipoRevision());
                // True when the revision type equals the monthly constant, or equals the
                // without-revision constant while both send-type constants match ignoring case.
                // For example, a without-revision forecast gives true when the two send types are
                // equal; a revision type matching neither constant gives false.
                if (strMonthlyRevision.equals(pCencmbPrevisPago.getCodTipoRevision()) ||
                        (strWithOutRevision.equals(pCencmbPrevisPago.getCodTipoRevision()) &&
                         (strTipoEnviosSistEconDetail.toLowerCase().equals(strTipoEnviosSistEcon.toLowerCase())))){
                    log.trace ("debe pasar a visado.....");
                    lbResult = true;
                }
             }
             return lbResult;
     } // existPrevPay

 /** getKeyToSendDataToSAP
  * Obtiene la clave del movimiento SAP para el grupo de desvios.
  * @param nGrupoDesvios .
  * @param datMesContable .
  * @param rqHeader .
  * @return .
  * @throws BusinessRuleException
  * @throws Exception
  */
   private static Long getKeyToSendDataToSAP(
                                               long nGrupoDesvios,
                                               Date datMesContable,
                                               CenRqHeaderData rqHeader)
                                                throws BusinessRuleException,
                                                        Exception
    {
        Long lgResult = null;

         //Obtener parametro del tipo
        String strCode = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_envio_SAP_tipo_DESVIO",  rqHeader.getErrBundle());
        //Obtener la clave del movimiento SAP
        lgResult = CenCmbInsertDataSAP.getKeyForMovementSAP(
                                                        strCode,
                                                        new Long(nGrupoDesvios),
                                                        datMesContable,
                                                        rqHeader);

        return lgResult;
    } // getKeyToSendDataToSAP


/** Metodo de envio de datos economicos al SAP
 *  por cada factura del desvio se envia su información a SAP
 */
 private static  void sendEconomicDataForBills(Vector vBills,
                                               Request rq,
                                               Long lgCodeToSAP,
                                               Date datMesContable,
                                               CenRqHeaderData rqHeader)
                                               throws BusinessRuleException,
                                                      Exception
    {
        rq.getUser();
        rq.getLanguage();
        rq.getCountry();
        rq.getProfile();

        // Every bill is annulled in SAP under the same scheme code, key and movement date,
        // identified by its bill number.
        String strCode = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_scheme_value_anufact_desvio",  rqHeader.getErrBundle());
        CencmbFacturas cmbFacturas = null;
        Long lgFactura = null;
        int i = 0;
        for (i = 0; i < vBills.size(); i++) {
            cmbFacturas = (CencmbFacturas) vBills.elementAt(i);
            lgFactura = new Long(cmbFacturas.getNFacturas());
            CenCmbSAPBill_PreBill.AnnulMovementSAP(strCode, lgFactura, lgCodeToSAP, datMesContable, rqHeader);
        } // for
    } // sendEconomicDataForBills


  private static  void sendEconomicDataForOblPay(Vector vOblPay,
                 Request _rq,
                 Long _lgCodeToSAP,
                 Date dat_mesContable,
                 CenRqHeaderData _rqHeader)
                throws BusinessRuleException,
                        Exception
    {
      // Scheme code under which payment commitments were recorded in the economic-system send
      // details.
      String  strCode = CenCmbShared.getGlobalCteString(_rqHeader.getConn(), "CMB_scheme_value_comppag",  _rqHeader.getErrBundle());
      CencmbComprPago ccp_register = null;
      Long lgOblPay = null;
      int i = 0;

      CencmbEnviosSistemaEconDet			CMBEnvStEcnDet     = null;
      List lData          = null;
      String      sWhere        = null;
      String      sSort         = null;
      // Para pillar el ultimo
      sSort="N_ENVIO_SISTEMA_ECON_DET"+" DESC";

      for (i = 0; i < vOblPay.size(); i++) {
          ccp_register = (CencmbComprPago) vOblPay.elementAt(i);
          lgOblPay = new Long(ccp_register.getNComprPago());

  				// Matches sends of this commitment under the payment-commitment document type.
  				sWhere = "N_ENTIDAD"+"="+lgOblPay.toString()+" AND "+
          "COD_TIPO_DOCUMENTO"+"='"+strCode+"'";

          lData =  CencmbEnviosSistemaEconDet.search(_rqHeader.getConn(),sWhere,sSort);
          // A commitment with no recorded send is left untouched.
          if (lData.size() > 0){
            CMBEnvStEcnDet = (CencmbEnviosSistemaEconDet)  lData.get(0);

  				// When the latest send already has a monthly close, a new SAP movement is created
  				// for the commitment under the annulment key.
  				if(!CMBEnvStEcnDet.isNullCierreMensual() ){
            //ahora si se envia de nuevo a SAP
      CenCmbSAPBill_PreBill.createMovementSAP(
                  strCode,
						            lgOblPay,
                        _lgCodeToSAP,
                        dat_mesContable,
                        _rqHeader);
          }//(!CMBEnvStEcnDet.isNullCierreMensual() )
          else{
              //no ha sido enviado
        			if(! "AUT".equals(ccp_register.getCodEstado())){
                // Otherwise the send is treated as pending: unless the commitment is "AUT", its
                // send flag is cleared and the record updated.
                Log.getInstance() .trace("N_COMPR_PAGO="+ccp_register.getNComprPago()+" se limpia el FlagEnvioSistEcon");
                ccp_register.setNullFlagEnvioSistEcon();
                ccp_register.setNUsuario(_rqHeader.getUser().getId());
                ccp_register.setFecHorActExtended( new Date(System.currentTimeMillis()));
                ccp_register.update(_rqHeader.getConn());
           		}
          }
        }
      }
    }


  private static  void sendEconomicDataForPreBills(Vector vPreBills,
                                                   Request _rq,
                                                   Long _lgCodeToSAP,
                                                   Date dat_mesContable,
                                                   CenRqHeaderData _rqHeader)
                    throws BusinessRuleException,
                            Exception
  {
    _rq.getUser();
    _rq.getLanguage();
    _rq.getCountry();
    _rq.getProfile();

    // Scheme code under which prebills were recorded in the economic-system send details.
    String strCode = CenCmbShared.getGlobalCteString(_rqHeader.getConn(), "CMB_scheme_value_prefact",  _rqHeader.getErrBundle());
    CencmbPrefacturas cpf_register = null;

    Long lgPrefactura = null;
    int i = 0;

    CencmbEnviosSistemaEconDet			CMBEnvStEcnDet     = null;
    List lData          = null;
    String      sWhere        = null;
    String      sSort         = null;
    // Para pillar el ultimo
    sSort="N_ENVIO_SISTEMA_ECON_DET"+" DESC";

    for (i = 0; i < vPreBills.size(); i++) {
        cpf_register = (CencmbPrefacturas) vPreBills.elementAt(i);
        lgPrefactura = new Long(cpf_register.getNPrefacturas());

        // Unlike commitments, only send rows with no movement type are matched, and the newest one
        // is taken thanks to the descending sort.
        sWhere =  "N_ENTIDAD"+"="+lgPrefactura.toString()+" AND "+
                         "TIPO_MOVIMIENTO"+" IS NULL "+" AND "+
                         "COD_TIPO_DOCUMENTO"+"='"+strCode+"'";
        lData =  CencmbEnviosSistemaEconDet.search( _rqHeader.getConn(),sWhere,sSort);
        if (lData.size() > 0){
          CMBEnvStEcnDet = (CencmbEnviosSistemaEconDet)  lData.get(0);

          // A closed monthly send triggers a new SAP movement for the prebill under the annulment
          // key and date.
          if( !CMBEnvStEcnDet.isNullCierreMensual()){

            CenCmbSAPBill_PreBill.createMovementSAP(strCode,
  	                                                    lgPrefactura,
             	                                        _lgCodeToSAP,
                                		  				dat_mesContable,
                                    					_rqHeader);
          }else {
              //no ha sido enviado
              if("CAL".equals(cpf_register.getCodEstado()) ){
                // An unclosed send clears the flag only for prebills in state "CAL"; other states
                // keep it.
                Log.getInstance() .trace("N_PREFACTURAS="+cpf_register.getNPrefacturas()+" se limpia el FlagEnvioSistEcon");
                cpf_register.setNullFlagEnvioSistEcon();
                cpf_register.setNUsuario(_rqHeader.getUser().getId());
                cpf_register.setFecHorActExtended( new Date(System.currentTimeMillis()));
                cpf_register.update(_rqHeader.getConn());
              }
          }

      }
    }
  }
}
