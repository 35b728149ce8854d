/*
 * Checks whether a regularization already exists for the requesting user's company.
 * executeBusiness opens a pooled connection with auto-commit off, validates the request, calls
 * regulExistencesCheck, stores the filled result as the business object and commits, and getResult
 * later hands that stored object back. regulExistencesCheck walks the company's centrals and their
 * storage elements, checking elements in groups. It stops at the first regularization found and
 * reports 1 or 0.
 */
package com.cydenex.ocen.combustibles.domain.existences;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbBatchUtil;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbSendODIMBatchUtil;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.servlets.existences.IRegulariceExistencesCheckRequest;
import com.cydenex.ocen.combustibles.servlets.existences.RegulariceExistencesCheckResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * This class is a transaction to check whether a regularization already exists
 */
public class CenCmbRegulExistencesCheck extends CenCmbStandardService {
  
    /**
     * This method returns a object result
     * @param exeObj containing the business object
     * @return Result object held as business object
     * @throws com.cydenex.ocen.util.CenBusinessRuleException if a business rule fails
     */
    protected Result getResult(ExecuteObject exeObj)
        throws CenBusinessRuleException
    {
        // Relies on executeBusiness having stored the filled result with setBusinessObject; the
        // cast assumes that stored object is a Result.
        return (Result) exeObj.getBusinessObject();
    }

    /**
     * This method execute the business logic
     * @param exeObj object containing the business object from the servlet
     * @throws com.cydenex.ocen.util.CenBusinessRuleException if some businness rule fails
     */
    protected void executeBusiness(ExecuteObject exeObj)
        throws CenBusinessRuleException
    {
        Request request = null;
        Pool dbPool = null;
        Connection conn = null;
        Log log = Log.getInstance();
        log.trace("START method CenCmbRegulExistencesCheck");
        request = exeObj.getRequest();
        try {
            Language language = request.getLanguage();
            Country country = request.getCountry();
            // The bundle is built from the request's language and country, and here it is only
            // passed on to getTypesFuel.
            ResourceBundle erBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                    new Locale(language.getLanguageCode(), country.getCountryCode()));        
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", getClass().getName());
            // With auto-commit off, the queries run in one transaction that is committed only
            // after the result is stored, and rolled back otherwise.
            conn.setAutoCommit(false);
            IRegulariceExistencesCheckRequest rq = (IRegulariceExistencesCheckRequest) request;
            // Validation runs before any query, so a missing field surfaces as InvalidRequest and
            // becomes a business exception with code 1.
            rq.validateMandatoryFields();
            RegulariceExistencesCheckResultDOMImpl rs = new RegulariceExistencesCheckResultDOMImpl();
            rs = regulExistencesCheck(conn,rq.getUser().getId(),erBundle,rs);
            exeObj.setBusinessObject(rs);
            conn.commit();
            log.trace("method CenCmbRegulExistencesCheck COMMIT");
        } catch (SQLException e) {        
            e.printStackTrace();
            throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
        } catch (InvalidRequest e) {
            e.printStackTrace();
            throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
        } catch (InvalidResult e) {
            e.printStackTrace();
            throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception not caught above is mapped to code 100 with "1" as the second argument
            // instead of code 1.
            throw new CenBusinessRuleException(100, "1", e.getMessage());
        } finally {
            try {
                if (conn != null) {
                    // The rollback runs on every exit path; after a successful commit it has
                    // nothing left to undo, and its own failure is printed and ignored so the
                    // connection is still freed.
                    conn.rollback();
                }
            } catch (Exception sqlE) {
                sqlE.printStackTrace();
            }
            // The connection goes back to the pool under the same pool name and owner name used to
            // obtain it.
            dbPool.freeConnection("dbcencom", getClass().getName(), conn);
            conn = null;
        }
        log.trace("END method CenCmbRegulExistencesCheck");        
    }

     /**
     * Checks whether a regularization already exists, one month after the last ratio date,
     * for the storage elements of the user's fuel types.
     * @param conn a valid connection object
     * @param userId a user id
     * @param erBundle a valid ResourceBundle instance
     * @param rs the result to fill
     * @return the result with the existence flag set (1 if a regularization exists, 0 otherwise)
     * @throws Exception if an error occurs
     */
     private RegulariceExistencesCheckResultDOMImpl regulExistencesCheck(Connection conn,
                                               long userId,
                                               ResourceBundle erBundle,
                                               RegulariceExistencesCheckResultDOMImpl rs) throws Exception {
         
        // Used as a set: key and value are the same storage element code, marking elements already
        // covered by a checked group.
        Map<Long,Long> mapElemAlmac = new HashMap<Long,Long>();            
        List<CenCmbStorageElements> listSEToRegul = new ArrayList<CenCmbStorageElements>();
        List<CenCmbStorageElements> listStorElemCentral = new ArrayList<CenCmbStorageElements>();
         
        List<Long> listFuels = CenCmbRegulExistences.getTypesFuel(conn, userId, erBundle);
        boolean existRegul = false;
        // The company comes from the user's info for module "CMB" and selects the BDI instance
        // whose centrals are scanned.
        long idCompany = getIdCompany(userId);
        CenCmbBdiElements bdi = CenCmbBdiElements.getInstance(idCompany); 
        List listCentral = bdi.getCentrals();
        CenCmbCentrals cmbCentral = null;
        CenCmbStorageElements cmbStorElem = null;
        CenCmbStorageElements cmbSERegul = null;
         
        // The existRegul test in the loop condition ends the scan of centrals once one
        // regularization is found.
        for(int i = 0; (i < listCentral.size()) && (existRegul == false); i++){            
            cmbCentral = (CenCmbCentrals) listCentral.get(i);
            // Only centrals having a subtype among the user's fuel types are examined.
            if(CenCmbSendODIMBatchUtil.centralHaveSubtype(cmbCentral.getNCodCentral(), 
                                                          listFuels, bdi)){               
               // Takes the central's last ratio id and then that ratio's date.
               long nRatios = CenCmbBatchUtil.getIdLastRatioFir(conn, cmbCentral.getNCodCentral());
               Date dateRatio = CenCmbBatchUtil.getFecRatio(conn, nRatios);
               Date dateRegul = null;
               // With no ratio date, dateRegul stays null and the central is skipped; otherwise
               // calculaFecha shifts the date by 1 with unit "MEN".
               if(dateRatio != null)
                   dateRegul = CenCmbDate.calculaFecha(dateRatio, "MEN", 1);
               // The central is also skipped unless datasSAPsend holds for that ratio.
               if(dateRegul != null && CenCmbRegulExistences.datasSAPsend(conn, nRatios)){
                   // Recreated for each central, so elements marked in one central never cause
                   // skips in another.
                   mapElemAlmac = new HashMap<Long,Long>();
                   listStorElemCentral = bdi.getStorageElementsByCentral(cmbCentral.getNCodCentral());
                   for (int j = 0;(j < listStorElemCentral.size())&&(existRegul == false); j++) {
                        cmbStorElem = (CenCmbStorageElements) listStorElemCentral.get(j);
                        // An element is checked only if its fuel type is one of the user's and no
                        // earlier group in this central already covered it.
                        if(listFuels.contains(cmbStorElem.getNTipoCombustible()) && !mapElemAlmac.containsKey(cmbStorElem.getNCodElemAlmac())){
                            // The element's group is taken from the same central's list, and the
                            // existence check runs on the whole group at dateRegul with an empty
                            // last argument.
                            listSEToRegul = CenCmbRegulExistences.getElemAlmacEqualTSC(conn,cmbStorElem,listStorElemCentral);                            
                            List listExistRegul = CenCmbExistencesUtil.existRegulInDate(conn,dateRegul, listSEToRegul, "");
                            // The first entry of the returned list is read as a Boolean flag.
                            existRegul = ((Boolean) listExistRegul.get(0)).booleanValue();
                            // The break leaves the element loop, and the central loop's condition
                            // then stops as well.
                            if(existRegul)
                                break;
                            else{
                                // remember the elements already checked so they are not checked again
                                for(int k = 0; k < listSEToRegul.size(); k++){
                                    cmbSERegul = (CenCmbStorageElements) listSEToRegul.get(k);
                                    // Example: if elements 10 and 11 form one group checked
                                    // through 10 with no regularization, both are marked, so when
                                    // the loop reaches 11 it is skipped without a second query.
                                    mapElemAlmac.put(cmbSERegul.getNCodElemAlmac(), cmbSERegul.getNCodElemAlmac());
                                }
                            }
                        }                        
                    }
               }                                  
            }
        }           
        // The boolean is encoded as a Long, 1 when a regularization exists and 0 otherwise.
        if(existRegul)
            rs.setExistRegul(new Long(1));
        else
            rs.setExistRegul(new Long(0));
        return rs;
     }
    
    /**
     * Return the id company
     */
    private long getIdCompany(long userId) throws CenBusinessRuleException{
        CenBdiSearchUserInfoData userData = null;
        userData = CenBdiSearchUserInfoHelper.getUserInfoByModule(userId, "CMB");
        // The company code from the user data is converted to a primitive long for the BDI lookup.
        long idCompany = new Long(userData.getCodEmpresa()).longValue();
        return idCompany;
    }

}
