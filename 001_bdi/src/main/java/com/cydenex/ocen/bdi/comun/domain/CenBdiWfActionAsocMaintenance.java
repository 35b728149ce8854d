/*
 * Maintains the links between two step and action pairs inside one workflow graph. It inserts,
 * updates or deletes one stored association row, then renumbers the order of every association in
 * that graph. getDomainData copies the request's association fields, plus the bundle, connection
 * and session, onto the shared workitem; validateData rejects any missing field; execute picks the
 * operation from the session's method name; getReturnData answers with a fixed result. The
 * workitem is the only state passed between these steps, and every error is thrown as a
 * BusinessRuleException whose message is looked up in the workitem's bundle by its numeric code.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfActionAsocMaintenanceResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfActionAsocMaintenanceRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtWfActionAsoc;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.commons.logging.LogFactory;

/**
 * Overrides the step methods of CenBdiWfDomain and has no fields besides the two method-name
 * constants, so an instance carries no per-request state.
 */
public class CenBdiWfActionAsocMaintenance extends CenBdiWfDomain {

  /**
   * Session method names compared in execute to choose insert or delete; any other name leads to
   * an update.
   */
  private final static String INSERT_ASOC = "CenBdiWfInsertActionAsoc";
  private final static String DELETE_ASOC = "CenBdiWfDeleteActionAsoc";


  @Override
  public CenBdiWfWorkflowClass getDomainData(ExecuteObject object, CenBdiWfWorkflowClass workitem)
	throws CenBusinessRuleException {

    // A request of another type makes this cast fail with ClassCastException; the Asoc read below
    // supplies every association value the later steps use.
    ICenBdiWfActionAsocMaintenanceRequest rq = (ICenBdiWfActionAsocMaintenanceRequest)object.getRequest();
    ICenBdiWfActionAsocMaintenanceRequest.Asoc asoc = null;

    try {

      // Bundle, connection and session are stored before the association is read, so they are on
      // the workitem even when rq.getAsoc() throws InvalidRequest.
      workitem.setResourceBundleT(object.getBundle());
      workitem.setConnection( object.getConnection() );
      workitem.setSession( object.getSession() );

      asoc = rq.getAsoc();

      workitem.setIdGraph(asoc.getIdGraph());
      workitem.setIdAsoc(asoc.getIdAsoc());
      // The request's first action and step go to the workitem's unsuffixed fields, and the second
      // pair to the fields ending in 2.
      workitem.setCodAction(asoc.getCodAction1());
      workitem.setCodStep(asoc.getCodStep1());
      workitem.setCodAction2(asoc.getCodAction2());
      workitem.setCodStep2(asoc.getCodStep2());
      workitem.setOptimistLock(asoc.getOptimistLock());
      workitem.setRelationType(asoc.getRelationType());
      workitem.setOrder(asoc.getOrder());
      workitem.setIndLast(asoc.getIndLast());
      workitem.setIndEnable(asoc.getIndEnable());

    }
    catch( InvalidRequest e ) {
      // An InvalidRequest is only logged, and the workitem comes back with the fields set so far;
      // validateData reports any that are still null.
      Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }

    return workitem;

  }

  @Override
  public CenBdiWfWorkflowClass validateData(CenBdiWfWorkflowClass workitem)
	throws BusinessRuleException {

	  // Fields are checked in a fixed order and the first null one throws. Each code is both the
	  // exception code and, in decimal, the bundle key, so a missing first step gives key "366"
	  // and code 366. idAsoc is not checked here; delete and update check it themselves with code
	  // 375. Every field is required for every operation, delete included.
	  ResourceBundle errorBundle = workitem.getResourceBundleT();

	  if ( workitem.getIdGraph() == null )
	    throw new BusinessRuleException(errorBundle.getString(Long.toString(302)), 302);

	  if ( workitem.getCodAction() == null )
	    throw new BusinessRuleException(errorBundle.getString(Long.toString(368)), 368);

	  if ( workitem.getCodStep() == null )
	    throw new BusinessRuleException(errorBundle.getString(Long.toString(366)), 366);

	  if ( workitem.getCodAction2() == null )
	    throw new BusinessRuleException(errorBundle.getString(Long.toString(369)), 369);

	  if ( workitem.getCodStep2() == null )
	    throw new BusinessRuleException(errorBundle.getString(Long.toString(367)), 367);

	  if ( workitem.getOptimistLock() == null )
	    throw new BusinessRuleException(errorBundle.getString(Long.toString(305)), 305);

	  if ( workitem.getRelationType() == null )
	    throw new BusinessRuleException(errorBundle.getString(Long.toString(371)), 371);

	  if ( workitem.getOrder() == null )
	    throw new BusinessRuleException(errorBundle.getString(Long.toString(378)), 378);

	  if ( workitem.getIndLast() == null )
	    throw new BusinessRuleException(errorBundle.getString(Long.toString(379)), 379);

	  if ( workitem.getIndEnable() == null )
	    throw new BusinessRuleException(errorBundle.getString(Long.toString(380)), 380);

	  return workitem;

  }


  @Override
  public CenBdiWfWorkflowClass execute(CenBdiWfWorkflowClass workitem)
	throws BusinessRuleException {

    // Dispatch rests only on an exact, case-sensitive match of the session's method name against
    // INSERT_ASOC or DELETE_ASOC; any other name runs an update.
    Session sesion = workitem.getSession();

    if ( sesion.getMethod().getMethodName().equals(INSERT_ASOC) ) {

      insertActionAsoc(workitem);

    }
    else if( sesion.getMethod().getMethodName().equals(DELETE_ASOC) ) {

      deleteActionAsoc(workitem);

    }
    else {

      updateActionAsoc(workitem);

    }

    return workitem;

  }

  @Override
  public CenBdiWfWorkflowClass validateResult(CenBdiWfWorkflowClass workitem) {

    // No result check is made; the workitem is returned unchanged.
    return workitem;

  }

  @Override
  public Result getReturnData(CenBdiWfWorkflowClass workitem)
	throws InvalidResult {

	  CenBdiWfActionAsocMaintenanceResultDOMImpl rs = new CenBdiWfActionAsocMaintenanceResultDOMImpl();

	  // The result carries the constant 1 whichever operation ran; failures are thrown as
	  // BusinessRuleException instead of being returned.
	  rs.setReturn(1L);

	  return rs;
  }


  /**
   * Builds a new association row from the workitem after rejecting duplicates, inserts it and then
   * renumbers the graph.
   */
  public void insertActionAsoc(CenBdiWfWorkflowClass workitem) throws BusinessRuleException {

    CenbdtWfActionAsoc gcgtActionAsoc = new CenbdtWfActionAsoc();

    Session session = workitem.getSession();
    ResourceBundle errorBundle = workitem.getResourceBundleT();

    Long idGraph = workitem.getIdGraph();
    String codAction1 = workitem.getCodAction();
    String codStep1 = workitem.getCodStep();
    String codAction2 = workitem.getCodAction2();
    String codStep2 = workitem.getCodStep2();
    String relationType = workitem.getRelationType();
    Long order = workitem.getOrder();

    // The duplicate check runs before anything is written, so a 374 leaves the table untouched.
    checkNoDuplicate(workitem, idGraph, codStep1, codAction1, codStep2, codAction2, relationType, errorBundle);

    // Creation and update dates are both set from the current time.
    gcgtActionAsoc.setCreateDateExtended(new Date(new java.util.Date().getTime()));
    gcgtActionAsoc.setUpdateDateExtended(new Date(new java.util.Date().getTime()));

    if ( null == session.getMethod().getMethodName() )
    	gcgtActionAsoc.setNullUpdateProgram();
    else
    	gcgtActionAsoc.setUpdateProgram(session.getMethod().getMethodName());

    gcgtActionAsoc.setUpdateUser(Long.toString(session.getUser().getId()));
    // A new row starts its optimistic lock counter at 1. Later update and delete calls put the
    // client's lock value back on the row.
    gcgtActionAsoc.setOptimistLock(1L);
    gcgtActionAsoc.setIdGraph1(idGraph);
    // The same graph id fills both graph columns, which is what the filters in checkNoDuplicate
    // and setReOrder match.
    gcgtActionAsoc.setIdGraph2(idGraph);
    gcgtActionAsoc.setCodAction1(codAction1);
    gcgtActionAsoc.setCodAction2(codAction2);
    gcgtActionAsoc.setCodStep1(codStep1);
    gcgtActionAsoc.setCodStep2(codStep2);
    gcgtActionAsoc.setAsocType(relationType);
    gcgtActionAsoc.setIndOrder(order);

    // The Long flag maps to a boolean: exactly 1 gives true, and any other value, such as 0 or 2,
    // gives false.
    if ( workitem.getIndLast().longValue() == 1L )
        gcgtActionAsoc.setIndLast(true);
    else
    	gcgtActionAsoc.setIndLast(false);

    if ( workitem.getIndEnable().longValue() == 1L )
    	gcgtActionAsoc.setIndEnable(true);
    else
    	gcgtActionAsoc.setIndEnable(false);

    try {

	    // newId assigns the row's id on this connection before insert. An SQLException from newId
	    // or insert becomes code 372, while setReOrder raises its own codes.
	    gcgtActionAsoc.newId(workitem.getConnection());
	    gcgtActionAsoc.insert(workitem.getConnection());
	    // For example, with existing orders 1, 2, 3 and a new row of order 2, the graph is read
	    // back sorted and renumbered 1 to 4.
	    this.setReOrder(idGraph, workitem.getConnection(), errorBundle);

	}
    catch(SQLException e) {

		LogFactory.getLog(this.getClass()).error(e.getMessage(), e);
		throw new BusinessRuleException(errorBundle.getString(Long.toString(372)), 372);

	}

  }

  /**
   * Deletes the stored association with the workitem's idAsoc, then renumbers the remaining rows
   * of the request's graph.
   */
  public void deleteActionAsoc(CenBdiWfWorkflowClass workitem) throws BusinessRuleException {

    ResourceBundle errorBundle = workitem.getResourceBundleT();

    Long idAsoc = workitem.getIdAsoc();

    if ( idAsoc == null )
	    throw new BusinessRuleException(errorBundle.getString(Long.toString(375)), 375);

    CenbdtWfActionAsoc gcgtActionAsoc = null;

    try {

    	// A read failure gives code 373, and a null from read gives code 377.
    	gcgtActionAsoc = CenbdtWfActionAsoc.read(workitem.getConnection(), idAsoc);

    }
    catch(SQLException e) {

		LogFactory.getLog(this.getClass()).error(e.getMessage(), e);
		throw new BusinessRuleException(errorBundle.getString(Long.toString(373)), 373);

	}

    if ( gcgtActionAsoc == null )
      throw new BusinessRuleException(errorBundle.getString(Long.toString(377)), 377);

    // The client's lock value replaces the one just read. A delete failure, whether an
    // SQLException or a GcgcCorruptedRegisterException, gives code 376.
    gcgtActionAsoc.setOptimistLock(workitem.getOptimistLock());

    try {

	    gcgtActionAsoc.delete(workitem.getConnection());

	}
    catch(SQLException e) {

		LogFactory.getLog(this.getClass()).error(e.getMessage(), e);
		throw new BusinessRuleException(errorBundle.getString(Long.toString(376)), 376);

	}
    catch(GcgcCorruptedRegisterException e) {

		throw new BusinessRuleException(errorBundle.getString(Long.toString(376)), 376);

	}

    // Renumbering uses the request's idGraph, not the graph stored in the deleted row, and runs
    // only after the delete succeeded.
    this.setReOrder(workitem.getIdGraph(), workitem.getConnection(), errorBundle);

  }

  /**
   * Reads the stored row, copies over each request value that differs, and writes the row only
   * when at least one value differed. Audit fields and the lock are set in every case, but on
   * their own they do not cause a write.
   */
  public void updateActionAsoc(CenBdiWfWorkflowClass workitem) throws BusinessRuleException {

    Session session = workitem.getSession();
    ResourceBundle errorBundle = workitem.getResourceBundleT();
    boolean modify = false;
    CenBdiWfActionAsocTimeMaintenance asocTime = new CenBdiWfActionAsocTimeMaintenance();

    Long idAsoc = workitem.getIdAsoc();
    if ( idAsoc == null )
      throw new BusinessRuleException(errorBundle.getString(Long.toString(375)), 375);

    CenbdtWfActionAsoc gcgtActionAsoc = null;

    try {

    	gcgtActionAsoc = CenbdtWfActionAsoc.read(workitem.getConnection(), idAsoc);

    }
    catch(SQLException e) {

		LogFactory.getLog(this.getClass()).error(e.getMessage(), e);
		throw new BusinessRuleException(errorBundle.getString(Long.toString(373)), 373);

	}

    if ( gcgtActionAsoc == null )
      throw new BusinessRuleException(errorBundle.getString(Long.toString(377)), 377);

    gcgtActionAsoc.setUpdateDateExtended(new Date(new java.util.Date().getTime()));

    if ( null == session.getMethod().getMethodName() )
    	gcgtActionAsoc.setNullUpdateProgram();
    else
    	gcgtActionAsoc.setUpdateProgram(session.getMethod().getMethodName());

    gcgtActionAsoc.setUpdateUser(Long.toString(session.getUser().getId()));
    gcgtActionAsoc.setOptimistLock(workitem.getOptimistLock());

    // Only differing fields are copied, and each difference sets modify so that the row is written
    // below.
    if ( !gcgtActionAsoc.getCodAction1().equals(workitem.getCodAction()) ) {
    	modify = true;
    	gcgtActionAsoc.setCodAction1(workitem.getCodAction());
    }
    if ( !gcgtActionAsoc.getCodAction2().equals(workitem.getCodAction2()) ) {
    	modify = true;
    	gcgtActionAsoc.setCodAction2(workitem.getCodAction2());
    }
    if ( !gcgtActionAsoc.getCodStep1().equals(workitem.getCodStep()) ) {
    	modify = true;
    	gcgtActionAsoc.setCodStep1(workitem.getCodStep());
    }
    if ( !gcgtActionAsoc.getCodStep2().equals(workitem.getCodStep2()) ) {
    	modify = true;
    	gcgtActionAsoc.setCodStep2(workitem.getCodStep2());
    }
    if ( !gcgtActionAsoc.getAsocType().equals(workitem.getRelationType()) ) {
    	modify = true;
    	gcgtActionAsoc.setAsocType(workitem.getRelationType());
    }
    // Only a change to the steps, actions or type can make this row equal to another one. The
    // stored copy of this row still holds its old values, so it never matches itself here.
    if ( modify ) {
    	checkNoDuplicate(workitem, workitem.getIdGraph(), gcgtActionAsoc.getCodStep1(), gcgtActionAsoc.getCodAction1(),
    	    gcgtActionAsoc.getCodStep2(), gcgtActionAsoc.getCodAction2(), gcgtActionAsoc.getAsocType(), errorBundle);
    }
    // Order is compared as a number. A requested 3 against a stored 3 changes nothing, while a
    // requested 5 in a graph of three rows is stored and then renumbered to 3 by setReOrder.
    if ( gcgtActionAsoc.getIndOrder() != workitem.getOrder().longValue() ) {
    	modify = true;
    	gcgtActionAsoc.setIndOrder(workitem.getOrder());
    }
    // The flag is rewritten unless the stored value already matches the requested one
    if ( !((gcgtActionAsoc.getIndLast() && workitem.getIndLast().longValue() == 1L) || (!gcgtActionAsoc.getIndLast() && workitem.getIndLast().longValue() == 0L)) ) {
    	modify = true;
    	if ( workitem.getIndLast().longValue() == 1L )
            gcgtActionAsoc.setIndLast(true);
        else
        	gcgtActionAsoc.setIndLast(false);
    }
    // This uses the same test as indLast. A stored true matches 1 and a stored false matches 0, so
    // a requested value other than 0 or 1 always counts as a change and stores false.
    if ( !((gcgtActionAsoc.getIndEnable() && workitem.getIndEnable().longValue() == 1L) || (!gcgtActionAsoc.getIndEnable() && workitem.getIndEnable().longValue() == 0L)) ) {
    	modify = true;
    	if ( workitem.getIndEnable().longValue() == 1L )
        	gcgtActionAsoc.setIndEnable(true);
        else
        	gcgtActionAsoc.setIndEnable(false);
    }

   	// When no field changed, the row is neither written nor renumbered.
   	if ( modify ) {

   		try {

			// An SQLException or a GcgcCorruptedRegisterException from update gives code 467.
			// setReOrder runs only after a successful update.
			gcgtActionAsoc.update(workitem.getConnection());
			modify=false;
			this.setReOrder(workitem.getIdGraph(), workitem.getConnection(), errorBundle);

		}
   		catch(SQLException e) {

			LogFactory.getLog(this.getClass()).error(e.getMessage(), e);
			throw new BusinessRuleException(errorBundle.getString(Long.toString(467)), 467);

		}
   		catch(GcgcCorruptedRegisterException e) {

   			throw new BusinessRuleException(errorBundle.getString(Long.toString(467)), 467);

		}

   	}

    // This runs on every update, whether or not the row was written, and after any write and
    // renumbering.
    asocTime.deleteActionAsocTime(workitem);

  }

  // Throws 374 when the graph already holds an association with these steps, actions and type
  private void checkNoDuplicate(CenBdiWfWorkflowClass workitem, Long idGraph, String step1, String action1,
      String step2, String action2, String asocType, ResourceBundle errorBundle) throws BusinessRuleException {

    List<CenbdtWfActionAsoc> listAction = null;

    // The graph id is joined into the SQL text to match rows whose two graph ids both equal it; no
    // ordering is requested.
    String where = "ID_GRAPH_1" + " =" + idGraph + " AND " + "ID_GRAPH_2" + " =" + idGraph;

    try {

    	listAction = CenbdtWfActionAsoc.search(workitem.getConnection(), where, "");

	}
	catch(SQLException e) {

		LogFactory.getLog(this.getClass()).error(e.getMessage(), e);
		throw new BusinessRuleException(errorBundle.getString(Long.toString(373)), 373);

	}

    // A null list leaves nothing to compare, so it counts as no duplicate.
    if ( listAction != null ) {
      for (CenbdtWfActionAsoc existing : listAction) {
        // Only the steps, actions and relation type make a duplicate. Order and the flags are
        // ignored. The values must be non-null: validateData requires them for insert, and the
        // update passes the stored row's getters, which never return null.
        if ( step1.equals(existing.getCodStep1())
            && action1.equals(existing.getCodAction1())
            && step2.equals(existing.getCodStep2())
            && action2.equals(existing.getCodAction2())
            && asocType.equals(existing.getAsocType()) )
          throw new BusinessRuleException(errorBundle.getString(Long.toString(374)), 374);
      }
    }

  }

  // Renumbers the associations of the graph consecutively, starting at 1
  private void setReOrder(Long idGraph, Connection connection, ResourceBundle errorBundle) throws BusinessRuleException {

    CenbdtWfActionAsoc actionAsoc = null;
	Vector vector = null;
    long size = 0;

    String where = "ID_GRAPH_1" + " =" + idGraph + " AND " + "ID_GRAPH_2" + " = " + idGraph;
    // Rows are sorted by their current IND_ORDER, and rows sharing an order are ranked by
    // UPDATE_DATE, newest first, before they are renumbered.
    String order = "IND_ORDER ASC, UPDATE_DATE DESC";

    try {

    	vector = CenbdtWfActionAsoc.search(connection, where, order);

	}
    catch(SQLException e) {

		LogFactory.getLog(this.getClass()).error(e.getMessage(), e);
		throw new BusinessRuleException(errorBundle.getString(Long.toString(373)), 373);

	}

    // Every row of the graph is rewritten, even one whose number stays the same; for example,
    // orders 1, 2, 2, 7 become 1, 2, 3, 4. An empty graph causes no writes.
    size = vector.size();

    try {

    	// An SQLException or a GcgcCorruptedRegisterException from any row's update stops the loop
    	// and gives code 376.
    	for (int i = 0; i < size; i++) {
	    	actionAsoc = (CenbdtWfActionAsoc) vector.elementAt(i);
	    	actionAsoc.setIndOrder(i+1);
	    	actionAsoc.update(connection);
	   	}

    }
    catch(SQLException e) {

		LogFactory.getLog(this.getClass()).error(e.getMessage(), e);
		throw new BusinessRuleException(errorBundle.getString(Long.toString(376)), 376);

	}
	catch(GcgcCorruptedRegisterException e) {

		throw new BusinessRuleException(errorBundle.getString(Long.toString(376)), 376);

	}

  }

}
