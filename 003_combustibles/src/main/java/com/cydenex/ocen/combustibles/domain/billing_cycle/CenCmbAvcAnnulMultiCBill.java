package com.cydenex.ocen.combustibles.domain.billing_cycle;

import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbAnnulBill;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncHija;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.CenCmbAnnulMulticonceptBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.ICenCmbAnnulMulticonceptBillRequest;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Description of the service CenCmbAnnulMulticonceptBill - This service calls
 * its method annulMulticonceptBill, that annuls a
 * multiconcept bill and his childs if exist. The childs are those bills with
 * the same version of parent bill.
 * 
 */
public class CenCmbAvcAnnulMultiCBill extends CenCmbStandardService
{
    /**
     * Returns a string representation of this service built by ObjectAnalyzer.
     * 
     * @return string representation of this object
     */
    public String toString() 
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Returns the result stored as business object of the execute object.
     * 
     * @param e the object that envelopes the objects of request, 
     *          response and Syntax.
     * @return Result the object result used.
     * @exception  CenBusinessRuleException with th error descriptions.  
      */
    protected Result getResult(ExecuteObject e) throws CenBusinessRuleException
    {
        // Holds a Result only after executeBusiness has stored one before committing.
        Result oResult = (Result) e.getBusinessObject();
        return oResult;
    }
    
    /**
     * The business method to annul a multiconcept bill and his childs if exist.
     * 
     * @param objExecute the object that contains the request 
     * @exception CenBusinessRuleException with the description of the error 
     */
    protected void executeBusiness(ExecuteObject objExecute) throws CenBusinessRuleException
    {
        _log.trace("BEGIN CenCmbAnnulMulticonceptBill");

        try
        {
            // The cast only accepts the DOM request implementation. Any other type fails with a
            // ClassCastException that none of the catches below handles. The request must be
            // loaded into _userId and _bundle before annulMulticonceptBill runs, because that
            // method reads both.
            ICenCmbAnnulMulticonceptBillRequest rq = (CenCmbAnnulMulticonceptBillRequestDOMImpl) objExecute.getRequest();   
            
            //load attributes
            loadAttributes(rq);

            // The result carries no data. It is stored so that getResult can return it.
            Result rs = new ResultDOMImpl();

            // annul the bill and the childs if exists.
            annulMulticonceptBill(objExecute.getConnection(), rq);

            _log.trace("commit");
            objExecute.setBusinessObject(rs);
            // The commit happens only when the annulment returns without an exception. Every
            // failure path skips it.
            objExecute.commit();
        }
        catch (MissingMandatoryFieldException e) 
        {
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    e.getLocalizedMessage(), e.getMessage());
        }
        catch (InvalidValueFormatException e) 
        {
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    e.getLocalizedMessage(), e.getMessage());
        } 
        catch (InvalidRequest e) 
        {
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    e.getLocalizedMessage(), e.getMessage());
        }
        catch (InvalidResult e) 
        {
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    e.getLocalizedMessage(), e.getMessage());
        } 
        catch (SQLException e) 
        {
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    e.getLocalizedMessage(), e.getMessage());
        } 
        catch (GcgcCorruptedRegisterException e) 
        {
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    e.getLocalizedMessage(), e.getMessage());
        } 
        catch (BusinessRuleException e) 
        {
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    e.getLocalizedMessage(), e.getMessage());
        }
        
        _log.trace("END CenCmbAnnulMulticonceptBill");
    }

    /**
     * Annul one multicoincept bill and his childs if exist.   
     * 
     * 
     * @param Connection conn the connection to use.
     * @param ICenCmbAnnulMulticonceptBillRequest rq containing the values to be used.
     * @exception MissingMandatoryFieldException if a mandatory attribute is
     *                                           missing.
     * @exception InvalidValueFormatException if one value to quantify is not
     *                                        correct.
     * @exception InvalidRequest when some of the request parameters is invalid.
     * @exception InvalidResult when some of the parameters is invalid.
     * @exception SQLException when the operation in the database fails.
     * @exception GcgcCorruptedRegisterException when the data of the database
     *                                           is corrupted.
     * @exception BusinessRuleException indicates an invalid value.
     */
    public void annulMulticonceptBill(Connection oConn, ICenCmbAnnulMulticonceptBillRequest rq)
            throws MissingMandatoryFieldException, InvalidValueFormatException,
            InvalidRequest, InvalidResult, SQLException,
            GcgcCorruptedRegisterException, BusinessRuleException
    {
        _log.trace("BEGIN annulMulticonceptBill");
        
        Date currentTime = null;
        // One timestamp is shared by every update and history row of this annulment, so they all
        // carry the same moment.
        currentTime = new Date(new java.util.Date().getTime());        
        CencmbFacturas obillTable = null;

        Vector bills = null;
        // Attributes of the object rq
        String sObservations = rq.getObservations();
        boolean result = true;
        StringBuffer where = new StringBuffer();
        List lstBills = null;
        boolean lbSendToSAP = false;
        
        CenRqHeaderData rqHeader = new CenRqHeaderData();
        rqHeader.setCountry(rq.getCountry());
        rqHeader.setLanguage(rq.getLanguage());
        rqHeader.setProfile(rq.getProfile());
        rqHeader.setUser(rq.getUser());
        rqHeader.setErrBundle(_bundle);
        rqHeader.setConn(oConn);
        
        //*******************************************************
        //Main operations
        //*******************************************************
        
        try
        {
            rq.validateMandatoryFields();

            //Read the current bill.
            CencmbFactMulticoncPadre oParentTable = CencmbFactMulticoncPadre.read(oConn,
                    rq.getNFactMulticoncPadre());

            // Determined if exists the reading bill
            if (oParentTable == null)
            {
                throw new CenBusinessRuleException (-100,
                        "errRegisterNotFound",
                        _bundle.getString("errRegisterNotFound"));
            }

            // Carries the client's optimistic-lock value into the record that is later updated or
            // deleted.
            oParentTable.setOptimistLock(rq.getOptimistLock());
                
            //Op. 1
            //***************************************************************************
            //If is a version different of first, then updated to state "CON" the previous
            //version.
            
            if (oParentTable.getCodVersion() > 1)
            {
                // When the version is above 1, the parent's own status, date and user are not set
                // from the request. If no earlier version row exists, the update at the end writes
                // the parent without those changes.
                lstBills = updateBeforeVersionOfParent(
                        oConn,
                        rq,
                        currentTime,
                        oParentTable,
                        sObservations);
            }
            else
            {
                // Only a first version is annulled in place with the requested status, the shared
                // timestamp and the current user.
                oParentTable.setCodEstado(rq.getCodEstado());
                oParentTable.setFecHorActExtended(currentTime);
                oParentTable.setNUsuario(_userId);
                oParentTable.setEnvioAllegro(null);
            }                                    
                                       
            //Op.3
            //***********************************************************
            //Save the new historic of the multiconcept bill with the same version 
            //as the previous update register.
            
              result = CenCmbSaveHistoric.saveHistoricWithVersion(oConn,
                       rq.getCodEntidad(), rq.getCodEstado(),
                       currentTime, sObservations, "",
                       oParentTable.getNFactMulticoncVersion(),
                       _userId,
                       oParentTable.getCodVersion());

           if (!result)
           {
               throwBusinessRuleEx(_ERR_UPDATING,_ERR_HIST,_bundle);
           }
           
           //Op.4
           //***********************************************************
           //Call the logic for annul bills.
           //***********************************************************
          
           getBillSql(oParentTable, where);
           
           // For example, a parent with version number 120 at COD_VERSION 3 selects the bills at
           // COD_VERSION 3 whose N_FACT_HIJA_VERSION belongs to a child of parent 120 at version
           // 3.
           bills = CencmbFacturas.search(oConn,where.toString(), "");
           
           if (bills.size()>0)
           {
               final int BILL_COUNT = bills.size();
               for (int i = 0; i < BILL_COUNT;i++)
               {
                   obillTable = (CencmbFacturas)bills.get(i);
                   // Each bill is annulled with its own optimistic-lock value. The first failure
                   // stops the loop and reaches the catch below, so the remaining bills are not
                   // annulled.
                   CenCmbAnnulBill.annulBill(
                           obillTable.getNFacturas(), 
                           obillTable.getOptimistLock(),
                           oConn,
                           _bundle, 
                           rq, 
                           _log, 
                           sObservations,
                           currentTime);
               } 
           }
           
           // A non-empty list means an earlier version was found and reset to "CON". The current
           // parent row is then deleted and the earlier version becomes current. Otherwise the
           // parent row is updated in place.
           if (lstBills != null && lstBills.size() != 0)
           {
               // Children are handled before the parent row is deleted. Children at the parent's
               // version are deleted, and children one version below are reset.
               this.managementChilds(oConn, oParentTable);
               
               oParentTable.getMesContab();
               
               result = oParentTable.delete(oConn);
      
               if (!result)
                   throwBusinessRuleEx(_ERR_UPDATING,_ERR_BILLS,_bundle);

               //Get the new current version of parent
               oParentTable = (CencmbFactMulticoncPadre)lstBills.get(0);
               
           }
           else
           {
               result = oParentTable.update(oConn);
               if (!result)
                   throwBusinessRuleEx(_ERR_UPDATING,_ERR_BILLS,_bundle);
           }
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
			// The original exception is only printed, so callers see the same
			// errUpdating/billErrBills message for every cause.
			throwBusinessRuleEx(_ERR_UPDATING,_ERR_BILLS,_bundle);
        }
        finally
        {
            _log.trace("END annulMulticonceptBill");
        }
        
    }
  
    //This method throws a BusinessRuleException
    private static void throwBusinessRuleEx(String sErr1,String sErr2,ResourceBundle bundle) throws BusinessRuleException
    {
        // Always throws, so code after a call to this method is never reached.
        throw new BusinessRuleException (CenCmbError.getString(bundle,_ERR_UPDATING,_ERR_BILLS),1);   
    }
    
    //Gets a sql to search the bills associate to the multiconcept bill.
    private void getBillSql(CencmbFactMulticoncPadre oParentTable, StringBuffer where)
    {
        where.append(" COD_VERSION=").append(oParentTable.getCodVersion())
           .append(" AND N_FACT_HIJA_VERSION IN ")
           .append(" (SELECT H.N_FACT_HIJA_VERSION ")
           .append("    FROM CENCMB_FACT_MULTICONC_HIJA H, ")
           .append("         CENCMB_FACT_MULTICONC_PADRE P ")
           .append("   WHERE H.N_FACT_MULTICONC_VERSION = ")
           .append("         P.N_FACT_MULTICONC_VERSION AND ")
           .append("         H.COD_VERSION=").append(oParentTable.getCodVersion())
           .append("         AND P.N_FACT_MULTICONC_VERSION = ")
           .append(oParentTable.getNFactMulticoncVersion())
           .append(" )");  
        
    }
          
    //Sets the previous version of the parent bill to state "CON" and saves its historic
    private List updateBeforeVersionOfParent(
            Connection oConn,
            ICenCmbAnnulMulticonceptBillRequest rq,
            Date currentTime,
            CencmbFactMulticoncPadre oParentTable,
            String sObservations
            ) throws InvalidRequest,
            GcgcCorruptedRegisterException,
            SQLException
    {
        boolean result = true;
        
        StringBuffer sbWhere = new StringBuffer(_INI_SIZE);
        // For example, version number 120 at COD_VERSION 3 gives "N_FACT_MULTICONC_VERSION=120 AND
        // COD_VERSION=2". Only the first match is used.
        sbWhere.append("N_FACT_MULTICONC_VERSION=").append(oParentTable.getNFactMulticoncVersion())
               .append(" AND COD_VERSION=").append(oParentTable.getCodVersion()-1);
        List lstBills = CencmbFactMulticoncPadre.search(oConn,sbWhere.toString(),null);
        if (lstBills.size()>0)
        {
            CencmbFactMulticoncPadre oParentBefore = (CencmbFactMulticoncPadre)lstBills.get(0);
            // The earlier version is reopened with state "CON", its regularisation date is
            // cleared, and it is stamped with the shared timestamp and the current user.
            oParentBefore.setCodEstado("CON");
            
            //Set null the fec reg of the current object.
            oParentBefore.setNullFecRegul();
            oParentBefore.setFecHorActExtended(currentTime);
            oParentBefore.setNUsuario(_userId);
            
            oParentBefore.update(oConn);
            
            //***********************************************************
            //Save hist for after version.
            //***********************************************************
           
            result = CenCmbSaveHistoric.saveHistoricWithVersion(oConn,
                    rq.getCodEntidad(), 
                    "CON",
                    new java.sql.Date(System.currentTimeMillis()), 
                    sObservations, "", 
                    oParentBefore.getNFactMulticoncVersion(),
                    _userId,
                    oParentBefore.getCodVersion());
        }
        // Returns an empty list when no earlier version exists. The caller relies on that to
        // choose between deleting and updating the parent.
        return lstBills;      
    }
    
    //Deletes the childs with the parent's version and resets the childs of the previous version
    private void managementChilds
       (Connection oConn, CencmbFactMulticoncPadre oParentTable)
       throws GcgcCorruptedRegisterException, SQLException
    {
        // this variable contents the string with the sql conditions.
        StringBuffer sbWhere = new StringBuffer(
                "N_FACT_MULTICONC_VERSION=").append(
                        oParentTable.getNFactMulticoncVersion());
        // The list that contents the childs of current parent.
        List lstChilds = CencmbFactMulticoncHija.search(oConn,sbWhere.toString(),null);
        CencmbFactMulticoncHija oCFactMulticonceptHija = null;
        Iterator iter = lstChilds.iterator();
        // for all the associated childs
        while (iter.hasNext())
        {
            oCFactMulticonceptHija = (CencmbFactMulticoncHija)iter.next();
            // if the childs has the same version of him parent then delete him.
            if (oCFactMulticonceptHija.getCodVersion() == 
                oParentTable.getCodVersion())
            {
                oCFactMulticonceptHija.delete(oConn);
            }
            else
            {
               // if exists a version before of child update him.
               if (oCFactMulticonceptHija.getCodVersion() == 
                    oParentTable.getCodVersion()-1)
               {
                    //Sets null the value of fec regul field
                    oCFactMulticonceptHija.setNullFecRegul();
                    oCFactMulticonceptHija.update(oConn);
                    
               }
            }
        }
    }
    
	/**
	 * Load the data associated to the request object.
	 * 
	 * @param	rq	The request object
	 * @throws InvalidRequest if parameters are not correct.
	 * 
	 */

    private void loadAttributes(ICenCmbAnnulMulticonceptBillRequest rq)throws InvalidRequest
    {
        _log.trace("BEGIN loadAttributes");

        _userId = rq.getUser().getId();
        _country = rq.getCountry().getCountryCode(); 
        _language = rq.getLanguage().getLanguageCode();
        // Messages are looked up in the locale built from the request's language and country
        // codes.
        _bundle = ResourceBundle.getBundle(
                "com.cydenex.ocen.util.bundle.CenComResourceBundle",
                new Locale(_language, _country));

        _log.trace("END loadAttributes");        
    }
    
	private Log _log = Log.getInstance();

	private long _userId = 0;
	private String _country = null;
	private String _language= null;
	private ResourceBundle _bundle= null;
    
    /**
     * Initial capacity of the WHERE clause buffer.
     */
    private static final int _INI_SIZE = 1000; 
    private static final String _ERR_UPDATING = "errUpdating";
    private static final String _ERR_BILLS = "billErrBills";
    private static final String _ERR_HIST = "histErr";
    private static final String _REGISTER_NOT_FOUNT="errRegisterNotFound";
}
