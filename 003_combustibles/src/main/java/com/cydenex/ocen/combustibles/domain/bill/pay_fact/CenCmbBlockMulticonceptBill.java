/*
 * Blocks or unblocks parent multiconcept bills named in a request inside one transaction, through
 * the standard service flow. executeBusiness runs execute only for the matching method name, and
 * turns every failure into a CenBusinessRuleException with code -100 and a bundle message. execute
 * takes the connection from the ExecuteObject, turns off auto-commit, updates each requested bill
 * in request order, commits through the ExecuteObject, and stores an empty result there. getResult
 * later reads that stored object back, so it depends on execute having run first.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.CenCmbBlockMulticonceptBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.ICenCmbBlockMulticonceptBillRequest;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;

public class CenCmbBlockMulticonceptBill extends CenCmbStandardService {

   /**
   * Error codes.
   */
  private static final String CEN_ERR_INVALID_XML_FORMAT = "InvalidXMLFormat";
  /**
   * Keys looked up in the resource bundle to build the message of each converted exception.
   */
  private static final String CEN_ERR_DATABASE_ERROR = "ErrorWhileOperatingDatabase";
  private static final String CEN_ERR_REGISTER_NOT_FOUND = "errRegisterNotFound";
  private static final String CEN_ERR_CORRUPTED_REGISTER = "CorruptedRegister";
  private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";

  /**
   * Code values.
   */
  private static final int INPUT  = 0;
  /**
   * INPUT and OUTPUT fill the InvalidXMLFormat message, telling whether the request XML (0) or the
   * result XML (1) failed to parse.
   */
  private static final int OUTPUT = 1;
  /**
   * Compared with the request's action: only 1 blocks, while any other value, such as 0 or 2,
   * unblocks.
   */
  private static final int BLOCK = 1;

  /**
   * Constructor.
   */
  public CenCmbBlockMulticonceptBill() {
    super();
  }

 /**
  * Executes the business logic
  * @param object contains common parameter values
  * @throws com.cydenex.ocen.util.CenBusinessRuleException CenBusinessRuleException
  */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
    try {
      String methodName = object.getRequest().getMethod().getMethodName();
      // Any other method name leaves execute unrun, so no business object is set by this class and
      // getResult returns whatever the ExecuteObject already holds.
      if (methodName.equals("CenCmbBlockMulticonceptBill")) {
        execute(object);
      }
    }catch(InvalidRequest e) {
      // A request parse error is reported with INPUT as the message argument, so the user sees
      // which side was malformed.
      throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                                                               CEN_ERR_INVALID_XML_FORMAT,
                                                               object.getBundleValue(CEN_ERR_INVALID_XML_FORMAT, new Object[] {INPUT}));
    }catch(InvalidResult e) {
      throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                                                               CEN_ERR_INVALID_XML_FORMAT,
                                                               object.getBundleValue(CEN_ERR_INVALID_XML_FORMAT, new Object[] {OUTPUT}));
    }catch(SQLException e) {
      // The SQLException text is placed into the database error message.
      throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                                                               CEN_ERR_DATABASE_ERROR,
                                                               object.getBundleValue(CEN_ERR_DATABASE_ERROR, new Object[] {e.toString()}));
    }catch(GcgcCorruptedRegisterException e) {
      throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                                                               CEN_ERR_CORRUPTED_REGISTER,
                                                               object.getBundleValue(CEN_ERR_CORRUPTED_REGISTER));
    }catch(Exception e) {
      throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                                                               CEN_ERR_EXECUTING_METHOD,
                                                               object.getBundleValue(CEN_ERR_EXECUTING_METHOD));
    }
  }

 /**
  * Returns the request result
  * @param object contains common parameter values
  * @return request result
  * @throws com.cydenex.ocen.util.CenBusinessRuleException CenBusinessRuleException
  */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    // The cast holds because execute stores a ResultDOMImpl as the business object.
    return (ResultDOMImpl) object.getBusinessObject();
  }

  /**
   * Blocks or unblocks the requested multiconcept bills and commits.
   * @param object contains common parameter values
   * @throws isf.servlets.InvalidRequest exception
   * @throws isf.servlets.InvalidResult exception
   * @throws java.sql.SQLException exception
   * @throws com.cydenex.ocen.util.CenBusinessRuleException CenBusinessRuleException
   * @throws isf.persistence.GcgcCorruptedRegisterException exception
   * @throws isf.servlets.InvalidRequest exception
   */
  private static void execute( ExecuteObject object ) throws InvalidRequest, InvalidResult, SQLException,
                                                             CenBusinessRuleException, GcgcCorruptedRegisterException,
                                                             InvalidRequest {
    // Connection to the request company.
    Connection conn = null;
    // Request.
    ICenCmbBlockMulticonceptBillRequest rq = null;

    // The result carries no data; a caller learns of success only because no exception was thrown.
    Result rs = new ResultDOMImpl();

    Log.getInstance().trace("BEGIN CenCmbBlockMulticonceptBill");

    rq = (CenCmbBlockMulticonceptBillRequestDOMImpl) object.getRequest();
    conn = object.getConnection();
    // With auto-commit off, each bill update waits for the single commit below, so the block or
    // unblock lands for all bills or for none.
    conn.setAutoCommit(false);
    blockUnblockMulticonceptBills(conn, rq, object);

    Log.getInstance().trace("commit");
    // Reached only after every bill has been updated; a missing bill or failed update throws first
    // and skips this commit.
    object.commit();

    // Stored after the commit so that getResult finds the result only for a completed run.
    object.setBusinessObject( rs );
    Log.getInstance().trace("END CenCmbBlockMulticonceptBill");
  } // execute

  /**Bloqueo/Desbloqueo de la factura padre
   *
   * @param pConn
   * @param pRq
   * @param object
   * @throws InvalidRequest
   * @throws CenBusinessRuleException
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException
   */
  private static void blockUnblockMulticonceptBills(Connection pConn,
                                                     ICenCmbBlockMulticonceptBillRequest pRq,
                                                     ExecuteObject object)
                                               throws InvalidRequest, CenBusinessRuleException, 
                                                      SQLException, GcgcCorruptedRegisterException {

    ICenCmbBlockMulticonceptBillRequest.Bill rqBill = null;
    long lAction= 0;
    long lNFactMulticoncPadre = 0;
    long lOptimistLock = 0;
    CencmbFactMulticoncPadre pFact = null;
    Log.getInstance().trace("BEGIN blockUnblockMulticonceptBills");

    // The action is read once and applied to every bill in the request.
    lAction = pRq.getAction();    
    //Se bloquea/desbloquea la factura padre
    for (int i=0; i< pRq.getBillCount();i++ ){
      rqBill = pRq.getBill(i);      
      lNFactMulticoncPadre = rqBill.getNFactMulticoncPadre();
      lOptimistLock = rqBill.getOptimistLock();
      // Reads through the ExecuteObject's connection rather than the pConn parameter.
      pFact = CencmbFactMulticoncPadre.read(object.getConnection(), lNFactMulticoncPadre);
      // A bill that cannot be read stops the loop at once, and updates already made for earlier
      // bills stay uncommitted because the commit is never reached.
      if(pFact == null){
        throw new CenBusinessRuleException(-100, CEN_ERR_REGISTER_NOT_FOUND,
                                           object.getBundleValue(CEN_ERR_REGISTER_NOT_FOUND));        
      }    
      // For example, an action of 1 stores true and an action of 0 stores false.
      pFact.setBloqueado( lAction == BLOCK );
      // The lock value sent by the client replaces the one just read, so the update is made
      // against the version the client saw.
      pFact.setOptimistLock(lOptimistLock);
      // Records the requesting user as the last one to change the bill.
      pFact.setNUsuario(object.getRequest().getUser().getId());
      pFact.update(object.getConnection());      
      Log.getInstance().detail("Factura " + (lAction == BLOCK ? "bloqueada " : "desbloqueada") + 
                               lNFactMulticoncPadre);
    }

    Log.getInstance().trace("END blockUnblockMulticonceptBills");
  }   
      
  /*
   * (non-Javadoc)
   *
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    // Builds the text form through ObjectAnalyzer instead of listing fields by hand.
    return ObjectAnalyzer.toString(this, false, true);
  }  
}
