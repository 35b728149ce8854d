/*
 * Approves a multi-concept parent bill and its child bills as one unit of work, then reports the
 * economic movements to SAP. executeBusiness runs execute and commits only if every step returns.
 * It converts each checked failure into a CenBusinessRuleException with code -100. execute runs
 * its steps in a fixed order: it inserts the approval row, may move the parent rows to ASO,
 * approves each open child bill, runs the pre-association process and then sends data to SAP.
 * Child approval reuses the single-bill approval by rewriting the request's own DOM document for
 * each child, so that document is shared, mutable state across the loop.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.domain.common.CenCmbStateChangeSupplyUnit;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbInsertDataSAP;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPBill_PreBill;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPMultiCptBill;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncVisados;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrecargos;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconDet;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.VisarBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.w3c.dom.Document;

public class CenCmbVisaMultiBill extends CenCmbStandardService
{
  /**
   * Bundle key for the message used when the request or result XML cannot be handled; the message
   * is formatted with _INPUT as its argument.
   */
  private static final String   _INVALID_XML_FORMAT      = "InvalidXMLFormat";
  private static final int      _INPUT               = 0;
  private static final String   _REGISTER_NOT_FOUNT      = "errRegisterNotFound";
  /**
   * Initial capacity for the StringBuffers that build WHERE clauses.
   */
  private static final int      _INIT_SIZE               = 1000;
  /**
   * Business error code attached to every exception this class converts or raises itself.
   */
  private static final int      _ERROR_BUSSINES_CODE               = -100;
  /**
   * Bundle key for the error raised when a pre-bill or pre-debit linked to a deviation group is
   * asked to move to ANU.
   */
  private static final String   _ERR_ANULL_PREBILL = "preBillAssociatedNotNullable";
  
  public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true); 
  }
  
  /**
   * Each known failure type maps to a bundle key and message, and the original exception goes to
   * Exception_helper. Any exception leaves this method before object.commit(), so nothing here
   * commits partial work.
   */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
  {
   
    try
    {
    	execute(object);
      
      // Commit comes after the SAP send inside execute, so state changes, history rows and SAP
      // movements are committed together or not at all.
      object.commit();

    }
    catch(InvalidResult ex)
    {
    	ex.printStackTrace();
      // InvalidResult and InvalidRequest both map to the same InvalidXMLFormat key, formatted with
      // _INPUT (0) as its argument.
      CenBusinessRuleException _cenBusinessRuleException_ = 
        Exception_helper.convertToCenBusinessRuleException
        (ex, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT)));
      throw _cenBusinessRuleException_;
    }
    catch(InvalidRequest ex)
    {
    	ex.printStackTrace();
      String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
      CenBusinessRuleException _cenBusinessRuleException_ = 
        Exception_helper.convertToCenBusinessRuleException
        (ex, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
      throw _cenBusinessRuleException_;
    }
    catch(SQLException e)
    {
    	e.printStackTrace();
      Log.getInstance().error(e.getMessage());
      String KEY = "ErrorWhileOperatingDatabase";
      // The database message is inserted into the localized ErrorWhileOperatingDatabase text so
      // the SQL cause reaches the caller.
      String MESSAGE = String_helper.format(object.getBundleValue(KEY), e.getMessage());
        CenBusinessRuleException _cenBusinessRuleException_ = 
          Exception_helper.convertToCenBusinessRuleException
            (e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
          throw _cenBusinessRuleException_;
    }
    catch(BusinessRuleException e)
    {
    	e.printStackTrace();
      Log.getInstance().error(e.getMessage());
      CenBusinessRuleException _cenBusinessRuleException_ = 
        Exception_helper.convertToCenBusinessRuleException
        (e, _ERROR_BUSSINES_CODE, e.getErrorDescription(), e.getMessage());
      throw _cenBusinessRuleException_;
    }
    catch(GcgcCorruptedRegisterException e)
    {
    	e.printStackTrace();
      Log.getInstance().error(e.getMessage());
      String KEY = "CorruptedRegister"; 
      String MESSAGE = object.getBundleValue(KEY);
      CenBusinessRuleException _cenBusinessRuleException_ = 
        Exception_helper.convertToCenBusinessRuleException
        (e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
      throw _cenBusinessRuleException_;
    } 
    catch(Exception e)
    {
		// Any other exception is rethrown with its message as both key and text, with no stack
		// trace printed and nothing logged here.
		throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getMessage(),e.getMessage());
    }
  }
  
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
  {
    // Returns the empty ResultDOMImpl that execute stores once the approval steps have finished.
    Result result = (Result)object.getBusinessObject();
    return result;
  }
  
  private static void execute(ExecuteObject object) 
    throws InvalidRequest, CenBusinessRuleException, 
  	SQLException, InvalidResult, BusinessRuleException, 
  	GcgcCorruptedRegisterException, Exception
  {
    // The parent's version and optimistic lock are read before visaChildBills, which overwrites
    // the nBillVersion and otimistLock nodes of this same document with each child's values.
    VisarBillRequestDOMImpl rq = (VisarBillRequestDOMImpl)object.getRequest();
    Long lon_n_bill_version = rq.getBill().getNBillVersion();
    Long lon_optimistLock = rq.getBill().getOtimistLock();
    Document doc = rq.getDocument();
    createMulticoncVisado(object,rq);
    // The parent rows only move to ASO when changeState's counter check passes; otherwise the
    // approval row from the previous step is the only record of this approval.
    changeState(object,rq,lon_n_bill_version,lon_optimistLock,"ASO");
    visaChildBills(object,lon_n_bill_version,doc);
    updatePrevPay(object, rq, lon_n_bill_version);
    // The result is set before the SAP send, but a failure in the send still propagates and
    // prevents the commit in executeBusiness.
    object.setBusinessObject(new ResultDOMImpl());
    sendEconomicDataToSAP(object, lon_n_bill_version);
  }

  /**
   * Approves every child bill of the parent version whose link row and bill row are both
   * unregularized. It calls CenCmbBillVisa.billVisaFact for each child, then forces the bill to
   * ASO, writes its history and handles its deviation group and supply unit.
   */
  private static void visaChildBills(ExecuteObject object,Long lon_n_bill_version, org.w3c.dom.Document doc) 
    throws GcgcCorruptedRegisterException, InvalidRequest, 
		BusinessRuleException, MissingResourceException, InvalidResult, 
		CenBusinessRuleException, SQLException, Exception
  {
    StringBuffer sbWhere = new StringBuffer(_INIT_SIZE);
    // Both FEC_REGUL IS NULL filters are needed: one drops regularized link rows and the other
    // drops regularized child bills.
    sbWhere.append("N_FACT_HIJA_VERSION IN (")
      .append("SELECT HIJA.N_FACT_HIJA_VERSION FROM ")
      .append("CENCMB_FACT_MULTICONC_HIJA HIJA WHERE ")
      .append("HIJA.N_FACT_MULTICONC_VERSION =")
      .append(lon_n_bill_version)
      .append(" AND HIJA.FEC_REGUL IS NULL) AND FEC_REGUL IS NULL");
    List vList = CencmbFacturas.search(object.getConnection(), sbWhere.toString(), null);
    CencmbFacturas fact = null;
    org.w3c.dom.Node node = null;
    VisarBillRequestDOMImpl rqVisar = null;
    CenCmbBillVisa billVisa = new CenCmbBillVisa();
    CencmbUnidadSumin CmbUS = null;
    /*The observations are left empty*/
    String str_Observaciones = "";
    // typeMode is set to FAC once before the loop, so each rebuilt request is treated as a
    // single-bill approval.
    node = DOMHelper.getNodeByKey(doc, "typeMode");
    DOMHelper.setNodeValue(node, "FAC");

    Iterator iter = vList.iterator();
    while(iter.hasNext())
    {
      fact = (CencmbFacturas)iter.next();
      node = DOMHelper.getNodeByKey(doc, "nBillVersion");
      // Each pass overwrites the version and lock nodes with the current child's values before the
      // request wrapper is rebuilt from the document.
      DOMHelper.setNodeValue(node, Long.toString(fact.getNFactVersion()));
      node = DOMHelper.getNodeByKey(doc, "otimistLock");
      DOMHelper.setNodeValue(node, Long.toString(fact.getOptimistLock()));
      rqVisar = new VisarBillRequestDOMImpl(doc);
      Log.getInstance().trace(DOMHelper.getDocumentXML(doc));
      billVisa.billVisaFact(rqVisar, object.getBundle(), object.getConnection());
      // The bill is re-read after billVisaFact because that call works on its own copy of the row.
      // Updating the stale object from the search could overwrite its changes or fail the
      // optimistic lock.
      fact = CencmbFacturas.read(object.getConnection(), fact.getNFacturas());
      // The state is forced to ASO no matter what billVisaFact left, matching the parent's ASO
      // state.
      fact.setCodEstado("ASO");       
      CenCmbSaveHistoric.saveHistoricWithVersion
        (object.getConnection(),"FAC",fact.getCodEstado(),
        new java.sql.Date(System.currentTimeMillis()),
          object.getBundleValue("changeStateAutomatic"),"",
          fact.getNFactVersion(),object.getSession().getUser().getId(),
            fact.getCodVersion());
      // Only bills linked to a deviation group move that group and its pre-bills to CAL.
      if(!fact.isNullNGrupoDesvios())
      {
        changeStateOfDeviation(object,fact);
      }
      fact.update(object.getConnection());

      CmbUS = CencmbUnidadSumin.read(object.getConnection(), fact.getNUnidadSumin());
      // The supply unit changes state only when it is currently ABI and its type is SE; every
      // other unit is left as it is.
      if (CmbUS.getCodEstado().equals("ABI") && CmbUS.getCodTipoUdSumin().equals("SE"))
      {    //Cambiar estado de la US
        CenCmbStateChangeSupplyUnit  _cmbStateChangeSupplyUnit = new CenCmbStateChangeSupplyUnit(object.getConnection()
                                                                                                 ,CmbUS.getNUnidadSumin()
                                                                                                 ,object.getSession().getLanguage().getLanguageCode()
                                                                                                 ,object.getSession().getCountry().getCountryCode()
                                                                                                 ,object.getSession().getUser().getId() //nUsuario
                                                                                                 ,object.getSession().getUser().getName() /*strNameUser*/
                                                                                                 ,object.getSession().getProfile().getId()
                                                                                                 ,object.getBundle()
                                                                                                 ,fact.getMesContab()
                                                                                                 ,str_Observaciones /* Observations box*/
                                                                                                 ,""/*CodPos*/
                                                                                                 );
        // The target state is CUR; the two remaining arguments are passed as empty strings.
        _cmbStateChangeSupplyUnit.setState_supplyUnit(object.getConnection()
                                                      ,"CUR"//codEstUS
                                                      ,""//str_ressActuace,
                                                      ,""//strb_lecturas                                                                                             
                                                      );
      }
    }
    
  }

  /**
   * Reads the bill's deviation group and raises errRegisterNotFound if it is missing. It sets the
   * group to CAL with a DES history entry unless it is already CAL, then moves the group's new
   * pre-bills to CAL.
   */
  private static void changeStateOfDeviation(ExecuteObject object,CencmbFacturas fact) 
    throws MissingResourceException, CenBusinessRuleException, 
			SQLException, GcgcCorruptedRegisterException,
			BusinessRuleException
  {
    /*Get the actual date*/
    java.sql.Date dat_currentTime = new java.sql.Date(System.currentTimeMillis());
    long nUsuario = object.getSession().getUser().getId();
    /*We have to pass to CAL pre-bill associated with the deviation*/
    CencmbGrupoDesvios cencmbDes = CencmbGrupoDesvios.read(object.getConnection(), fact.getNGrupoDesvios());
    /*Check if we get the deviation*/
    if(cencmbDes==null)
    {
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _REGISTER_NOT_FOUNT, object.getBundle().getString(_REGISTER_NOT_FOUNT));
    }
    if(!cencmbDes.getCodEstado().equals("CAL"))
    {
      /***Change the state of the deviation to CAL*******/
      cencmbDes.setCodEstado("CAL");
      /*Save the historic of the deviation*/
      CenCmbSaveHistoric.saveHistoric(object.getConnection(),"DES",cencmbDes.getCodEstado(),
        dat_currentTime,object.getBundleValue("changeStateAutomatic"),cencmbDes.getNGrupoDesvios(),
          nUsuario);
    }
    // The update runs even when the state was already CAL, so the row is written in both cases.
    cencmbDes.update(object.getConnection());
    /*Change the state of the new pre-bills associated to the deviation to CAL*/
    changeStateNewPrebills(object, cencmbDes, "CAL");
  }

  /**
   * Convenience overload that takes the connection, bundle and user id from the ExecuteObject.
   */
  public static CencmbPrefacturas changeStateNewPrebills(ExecuteObject object,CencmbGrupoDesvios cencmbDes, String codEstado) 
  	throws GcgcCorruptedRegisterException, SQLException, BusinessRuleException
  {
	  return changeStateNewPrebills(cencmbDes, codEstado, object.getConnection(), object.getBundle(), object.getSession().getUser().getId());
  }
  
  /**
   * Selects the unregularized pre-bills whose N_PREFAC_VERSION equals the deviation group's
   * version. With a null or empty codEstado nothing is changed and the first match is returned.
   * Otherwise each match is updated with a PRE history row and the last one processed is returned.
   * No match returns null. For example, with matches [P1, P2], "CAL" updates both and returns P2,
   * while "" returns P1 unchanged.
   */
  public static CencmbPrefacturas changeStateNewPrebills(CencmbGrupoDesvios cencmbDes, String codEstado, Connection conn, ResourceBundle bundle, long nUserId) 
		throws GcgcCorruptedRegisterException, SQLException, BusinessRuleException
	  {
    CencmbPrefacturas item = null;
    /*Get the actual date*/
    java.sql.Date datCurrentTime = new java.sql.Date(System.currentTimeMillis());
    /*Get all the pre-bills associated to the deviations*/
    StringBuffer sbWhere = new StringBuffer(_INIT_SIZE);
    sbWhere.append("N_PREFAC_VERSION = ")
           .append(cencmbDes.getNPrefacVersion())
           .append(" AND FEC_REGUL IS NULL");
    /*These pre-bills are new*/
    List vList = CencmbPrefacturas.search(conn, sbWhere.toString(), null);
    if(vList.size()>0)
    {
      item = (CencmbPrefacturas)vList.get(0);
    }
    /*Changes the state of the new pre-bills*/
    if( (codEstado!=null) && !codEstado.equals("") )
    {
      Iterator iter = vList.iterator();
      while(iter.hasNext())
      {
        item = (CencmbPrefacturas)iter.next();
        // Moving to ANU is refused for any pre-bill still tied to a deviation group; the exception
        // is raised before that item is updated.
        if( (!item.isNullNGrupoDesvios()) && ("ANU".equals(codEstado)) )
        {
          String MESSAGE = String_helper.format(bundle.getString(_ERR_ANULL_PREBILL), item.getCodPrefac());
          throw new BusinessRuleException(MESSAGE, 1L);
        }
        item.setCodEstado(codEstado); 
        item.update(conn);
        CenCmbSaveHistoric.saveHistoricWithVersion
          (conn,"PRE",codEstado, datCurrentTime,
            bundle.getString("changeStateAutomatic"), " ",
              item.getNPrefacVersion(), nUserId, item.getCodVersion());
      }
    }
    return item;
  }

	/**
	 * Reads one pre-debit, using the deviation group's pre-bill version as its key, and applies
	 * codEstado with the same ANU restriction as pre-bills. Unlike pre-bills, no history row is
	 * written. The item is returned even when no state change was requested, and null when no row
	 * was found.
	 */
	public static CencmbPrecargos changeStateNewPreDebits(CencmbGrupoDesvios cencmbDes, String codEstado, Connection conn, ResourceBundle bundle, long nUserId)
			throws GcgcCorruptedRegisterException, SQLException, BusinessRuleException
	{
		CencmbPrecargos item = null;
		/*Get the pre-debit associated to the deviation*/
		item = CencmbPrecargos.read(conn, cencmbDes.getNPrefacVersion());

		/*Changes the state of the pre-debit*/
		if((codEstado != null) && !codEstado.equals("") && item != null)
		{
			if((!item.isNullNGrupoDesvios()) && ("ANU".equals(codEstado)))
			{
				String sMESSAGE = String_helper.format(bundle.getString(_ERR_ANULL_PREBILL), item.getCodPrecargo());
				throw new BusinessRuleException(sMESSAGE, 1L);
			}
			item.setCodEstado(codEstado);
			item.update(conn);
		}

		return item;
	}
	
  /**
   * Acts only when the request's uv value is exactly one more than its mVisado value; for example
   * mVisado 2 and uv 3 proceeds, while uv 2 or 4 does nothing. Every parent row of the version is
   * then updated. Only unregularized rows get the new state, the request's optimistic lock and two
   * history entries.
   */
  private static void changeState(
      ExecuteObject object, VisarBillRequestDOMImpl rq, 
			Long lon_n_bill_version, Long lon_optimistLock, String strState) 
    throws java.sql.SQLException, GcgcCorruptedRegisterException, 
		CenBusinessRuleException, InvalidRequest
  {
    Long lon_m_visado = rq.getBillUser().getMVisado();
    Long lon_uv = rq.getBillUser().getUv();
    String str_observaciones = rq.getBillObservations().getObservaciones();
    if (lon_uv.longValue() == (lon_m_visado.longValue() + 1) )
    {
      StringBuffer sbWhere = new StringBuffer("N_FACT_MULTICONC_VERSION=").append(lon_n_bill_version);
      CencmbFactMulticoncPadre factMulti = null;
      List vList = CencmbFactMulticoncPadre.search(object.getConnection(), sbWhere.toString(), null);
      Iterator iter = vList.iterator();
      while(iter.hasNext())
      {
        factMulti = (CencmbFactMulticoncPadre)iter.next();
        if(factMulti.isNullFecRegul())
        {
          factMulti.setCodEstado(strState);
          factMulti.setOptimistLock(lon_optimistLock);
          // Two FMP history rows are written per open parent: first a VIS entry, then one for the
          // new state, both carrying the request's observations.
          CenCmbSaveHistoric.saveHistoricWithVersion
            (object.getConnection(),
             "FMP","VIS",
             new java.sql.Date(System.currentTimeMillis()),
             str_observaciones,"",lon_n_bill_version.longValue(),object.getSession().getUser().getId()
             ,factMulti.getCodVersion());
          CenCmbSaveHistoric.saveHistoricWithVersion
            (object.getConnection(),
             "FMP",factMulti.getCodEstado(),
             new java.sql.Date(System.currentTimeMillis()),
             str_observaciones,"",lon_n_bill_version.longValue(),object.getSession().getUser().getId()
             ,factMulti.getCodVersion());
        }
        // The update runs for every row returned, including regularized rows that were not
        // modified.
        factMulti.update(object.getConnection());
      }
    }
  }

  /**
   * Inserts one approval row for the parent version, recording the request user both as approver
   * and as last modifier. It also stores the request's approval number, observations and date,
   * plus the current time as the update timestamp.
   */
  private static void createMulticoncVisado(ExecuteObject object, VisarBillRequestDOMImpl rq) 
		throws CenBusinessRuleException, java.sql.SQLException, InvalidRequest
  {
    CencmbFactMulticoncVisados factMultiVisados = null;
    Long lon_n_bill_version = rq.getBill().getNBillVersion();
    Long lon_n_visado = rq.getBillUser().getNVisado();
    String str_observaciones = rq.getBillObservations().getObservaciones();
    java.util.Date dte_fecha = rq.getBillData().getFecha();
    factMultiVisados = new CencmbFactMulticoncVisados();
    factMultiVisados.newId(object.getConnection());
    factMultiVisados.setNFactMulticoncVersion(lon_n_bill_version);
    factMultiVisados.setNUsuarioVis(rq.getUser().getId());
    factMultiVisados.setNVisado(lon_n_visado);
    factMultiVisados.setNUsuario(rq.getUser().getId());
    factMultiVisados.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    // The request date is converted to java.sql.Date, which keeps the same millisecond value for
    // storage.
    factMultiVisados.setFecha(new java.sql.Date(dte_fecha.getTime()));
    factMultiVisados.setObservaciones(str_observaciones);
    factMultiVisados.insert(object.getConnection());
  }

  /**
   * Finds the unregularized parent row and continues only if its send flag is set and SAP sending
   * is active for its company. It then sends each open child bill's deviation data, and finally
   * creates the parent's movement linked to the first SAP key a child produced.
   */
  private static void sendEconomicDataToSAP(ExecuteObject object,Long lon_n_bill_version) throws java.sql.SQLException, BusinessRuleException, GcgcCorruptedRegisterException, InvalidRequest, MissingResourceException, CenBusinessRuleException 
  {
    CencmbFacturas fact = null;
    Long lgKeyToSAPForParent = null, lgKeyToSAP = null;
    CencmbFactMulticoncPadre factMulti = null;
  
    StringBuffer sbWhere = new StringBuffer(_INIT_SIZE);
		List vList = null;
    sbWhere = new StringBuffer("N_FACT_MULTICONC_VERSION=").append(lon_n_bill_version).append(" AND FEC_REGUL IS NULL");
		vList = CencmbFactMulticoncPadre.search(object.getConnection(), sbWhere.toString(), null);
    Iterator iter = vList.iterator();
    // The loop keeps only the last row returned; with several unregularized parents for one
    // version, the earlier ones are ignored.
    while(iter.hasNext())
    {
      factMulti = (CencmbFactMulticoncPadre)iter.next();
    }
    if( (factMulti != null) && (factMulti.getFlagEnvioSistEcon()) )
    {
			if(!CenCmbInsertDataSAP.sendSAPActivated(factMulti.getCodEmpresa(), object.getConnection(), object.getBundle()))
				return;
      // The header carries the request's country, language, profile and user together with this
      // transaction's connection and bundle. All SAP helpers therefore write inside the same
      // uncommitted transaction.
      CenRqHeaderData rqHeader = new CenRqHeaderData();
    	rqHeader.setCountry(object.getRequest().getCountry());
      rqHeader.setLanguage(object.getRequest().getLanguage());
      rqHeader.setProfile(object.getRequest().getProfile());
      rqHeader.setUser(object.getRequest().getUser());
      rqHeader.setErrBundle(object.getBundle());
      rqHeader.setConn(object.getConnection()); 
      sbWhere = new StringBuffer("N_FACT_HIJA_VERSION IN (")
        .append("SELECT HIJA.N_FACT_HIJA_VERSION FROM ")
        .append("CENCMB_FACT_MULTICONC_HIJA HIJA WHERE ")
        .append("HIJA.N_FACT_MULTICONC_VERSION =")
        .append(lon_n_bill_version)
        .append(" AND HIJA.FEC_REGUL IS NULL) AND FEC_REGUL IS NULL");
      vList.clear();
      vList = CencmbFacturas.search(object.getConnection(), sbWhere.toString(), null);
      Iterator iter1 = vList.iterator();
			while(iter1.hasNext())
			{
			  fact = (CencmbFacturas)iter1.next();
			  lgKeyToSAP = sendEconomicDataOfDeviation
        (fact.getNGrupoDesvios(), new Long(fact.getNFacturas()),
         factMulti.getMesContab(),lon_n_bill_version, rqHeader);
        // Only the first non-null key is kept; for example child keys null, 57, 60 give the parent
        // key 57.
        if( (lgKeyToSAP != null) && (lgKeyToSAPForParent == null))
        {
          lgKeyToSAPForParent = lgKeyToSAP;
        }
			}
      // When no child produced a key, no movement is created for the parent.
      if(lgKeyToSAPForParent != null)
      {
        CenCmbSAPMultiCptBill.createMovementSAP(new Long(factMulti.getNFactMulticoncPadre())
                                               ,lgKeyToSAPForParent 
                                               ,factMulti.getMesContab()
                                               ,rqHeader);
      }
    }
  }

  /**
   * Sends one child bill's deviation group to SAP for the last day of the parent's accounting
   * month. It looks up the deviation type code and asks for a movement key. Only when a key comes
   * back does it create the bill's movement and process the group's pre-bills. It returns that
   * key, or null when nothing was sent.
   */
  private static Long sendEconomicDataOfDeviation(
      long _l_nGrupoDesvios, Long lgFactura,
		  java.sql.Date _dtMesContab, 
      Long lon_n_bill_version,
		  CenRqHeaderData _rqHeader
		) throws java.sql.SQLException, BusinessRuleException
  {
    Long lgKeyToSAP = null;
    String strCode = null;
    /*We need an object with all the information to create the register to SAP*/
    _dtMesContab = CenCmbDate.lastDay(_dtMesContab);
    CencmbGrupoDesvios cencmbDes = CencmbGrupoDesvios.read(_rqHeader.getConn(), _l_nGrupoDesvios);
    if(cencmbDes== null)
    {
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _REGISTER_NOT_FOUNT, _rqHeader.getErrBundle().getString(_REGISTER_NOT_FOUNT));
    }
    /*Get the parameter that indicates which value we must pass to CEN_TYPE for the deviation*/
		strCode = CenCmbShared.getGlobalCteString(
				  _rqHeader.getConn(), "CMB_envio_SAP_tipo_DESVIO", _rqHeader.getErrBundle()
        );
    // A null key stops all further sending for this deviation, and the caller then treats this
    // child as having produced no key.
    lgKeyToSAP = CenCmbInsertDataSAP.getKeyForMovementSAP(strCode, new Long(_l_nGrupoDesvios), _dtMesContab, _rqHeader);
    if(lgKeyToSAP!=null)
    {
      /*Get the parameter that indicates which value we must pass to CEN_TYPE for the bill*/
      strCode = CenCmbShared.getGlobalCteString(_rqHeader.getConn(),"CMB_scheme_value_factura",_rqHeader.getErrBundle());
			CenCmbSAPBill_PreBill.createMovementSAP(strCode,lgFactura, lgKeyToSAP, _dtMesContab, _rqHeader);
      sendEconomicDataForPreBills(_l_nGrupoDesvios, _dtMesContab, lgKeyToSAP, lon_n_bill_version, _rqHeader);
    }
    return lgKeyToSAP;
  }

  /**
   * For each unregularized pre-bill of the deviation group, this creates a pre-bill movement
   * unless the pre-bill is already flagged as sent. It then always creates the annulment movement
   * and makes sure the returned detail row points to this parent version.
   */
  private static void sendEconomicDataForPreBills(
      long _l_nGrupoDesvios, java.sql.Date _dat_mesContable, 
			Long _lgCodeToSAP, Long lon_n_bill_version, 
			CenRqHeaderData _rqHeader
		) throws java.sql.SQLException, BusinessRuleException
  {
    String strCodePrefact = CenCmbShared.getGlobalCteString(_rqHeader.getConn(),"CMB_scheme_value_prefact",_rqHeader.getErrBundle());
    String strCodeAnuPrf =  CenCmbShared.getGlobalCteString(_rqHeader.getConn(),"CMB_scheme_value_anupref",_rqHeader.getErrBundle());
    CencmbEnviosSistemaEconDet CMBEnvStEcnDet = null;
    Long lgPrefactura = null;
    CencmbPrefacturas cmbPrefacturas = null; 
    StringBuffer sbWhere = new StringBuffer(_INIT_SIZE);
		boolean lb_set_MultiCVersion = false;
    sbWhere.append("N_GRUPO_DESVIOS = ").append(_l_nGrupoDesvios)
      .append(" AND FEC_REGUL IS NULL");
    List vList = CencmbPrefacturas.search(_rqHeader.getConn(), sbWhere.toString(), null);
    Iterator iter = vList.iterator();
    while(iter.hasNext())
    {
      cmbPrefacturas = (CencmbPrefacturas)iter.next();
      lgPrefactura = new Long(cmbPrefacturas.getNPrefacturas());
      // Pre-bills already flagged as sent skip the creation step, but their annulment is still
      // sent.
      if(!cmbPrefacturas.getFlagEnvioSistEcon())
      {
        CenCmbSAPBill_PreBill.createMovementSAP
        (strCodePrefact,lgPrefactura, _lgCodeToSAP,_dat_mesContable,_rqHeader);
      }
			CMBEnvStEcnDet = CenCmbSAPBill_PreBill.AnnulMovementSAP(
          strCodeAnuPrf, lgPrefactura, _lgCodeToSAP, _dat_mesContable, _rqHeader
        );
			lb_set_MultiCVersion = false;
    	// The detail row is updated only when its multi-concept version is null or differs; for
    	// example stored 10 with parent 12 is rewritten to 12, while stored 12 is left untouched.
    	if(CMBEnvStEcnDet.isNullNFactMulticoncVersion())
			{
      	lb_set_MultiCVersion = true;
    	}
    	else if(CMBEnvStEcnDet.getNFactMulticoncVersion() != lon_n_bill_version.longValue())
			{
      	lb_set_MultiCVersion = true;
    	}
    	if(lb_set_MultiCVersion)
			{
				CMBEnvStEcnDet.setNFactMulticoncVersion(lon_n_bill_version);
				try
				{
					CMBEnvStEcnDet.update(_rqHeader.getConn());
				}
        catch(GcgcCorruptedRegisterException e)
        {
          Log.getInstance().error(e.getMessage());
          String KEY = "CorruptedRegister"; 
          String MESSAGE = _rqHeader.getErrBundle().getString(KEY);
          CenBusinessRuleException _cenBusinessRuleException_ = 
            Exception_helper.convertToCenBusinessRuleException
            (e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
          throw _cenBusinessRuleException_;
        }
			}
    }
  }

  /**
   * Takes the last parent row of the version, with no FEC_REGUL filter unlike the SAP send. It
   * runs the pre-association auxiliary process for that row with its accounting month, and does
   * nothing when the version has no parent rows.
   */
  private static void updatePrevPay(
      ExecuteObject object,VisarBillRequestDOMImpl rq, 
		  Long lon_n_bill_version
		)
  	throws java.sql.SQLException, GcgcCorruptedRegisterException, 
		BusinessRuleException, InvalidRequest, InvalidResult
  {
    CencmbFactMulticoncPadre factMulti = null;
    StringBuffer sbWhere = null;
		List vList = null;
	  sbWhere = new StringBuffer("N_FACT_MULTICONC_VERSION=").
      append(lon_n_bill_version);
		vList = CencmbFactMulticoncPadre.search(object.getConnection(), sbWhere.toString(), null);
	  Iterator iter = vList.iterator();
	  while(iter.hasNext())
	  {
	    factMulti = (CencmbFactMulticoncPadre)iter.next();
	  }
    if( (factMulti != null) )
    {
      CenCmbPreAssociationMultiBill.callsAuxiliaryProcess(
          object.getConnection(), rq, object.getBundle(), factMulti, factMulti.getMesContab()
        );
    }
  }
  

  

  
}
