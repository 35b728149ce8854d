/*
 * Applies one request's batch of changes to a JCL report configuration through a single
 * connection. The request has three sections: centrals, elements and measures. Each section can
 * carry delete, insert and update lists. executeBusinessImpl runs all deletes first, then all
 * inserts, then all updates, and only then commits. Every element and measure row has a companion
 * JCL row that holds header texts. Inserts write the parent row first and copy its id into the JCL
 * row, while deletes remove the JCL row before its parent. Failures are turned into
 * CenBusinessRuleException with code -100, and a result carrying the value 0 is stored on the
 * ExecuteObject for getResult to hand back.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.reports.persistence.CenmamRepConfElementJcl;
import com.cydenex.ocen.mam.reports.persistence.CenmamRepConfMeasuresJcl;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfElements;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfMeasures;
import com.cydenex.ocen.mam.reports.servlets.CenMamConfigJCLReportResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamConfigJCLReportRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamConfigJCLReportResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

/**
 * The work is split into two steps: executeBusiness stores the result on the ExecuteObject, and
 * getResult reads it back from there. getResult therefore returns the built result only after
 * executeBusiness has finished without throwing.
 */
public class CenMamConfigReportJCLService extends CenMamStandardService {
	public CenMamConfigReportJCLService() {
		super();
	}

  public String toString()
  {
    return ObjectAnalyzer.toString( this, false, true );
  }

  protected void executeBusiness( ExecuteObject object )
  throws CenBusinessRuleException
  {
    // All the real work is done in static methods, which is why the insert and update helpers
    // create a new service instance whenever they need this class's name.
    executeBusinessImpl( object );
  }

  //
	// private members
	//

	private static void executeBusinessImpl( ExecuteObject object )
	throws CenBusinessRuleException
	{
    // The cast assumes the request was parsed as an ICenMamConfigJCLReportRequest; any other
    // request type fails here with ClassCastException, before the try block starts.
    ICenMamConfigJCLReportRequest      REQUEST = ( ICenMamConfigJCLReportRequest )object.getRequest();
    ICenMamConfigJCLReportResult       result = null;
    Connection     conn = null;
    conn = object.getConnection();
    try
    {
      ICenMamConfigJCLReportRequest.Global cenMamXML = REQUEST.getGlobal();

      // The order is needed. Deletes go first. Among the inserts, centrals precede elements and
      // elements precede measures, because each child looks up its parent's id from rows already
      // written earlier in this same transaction.
      deleteData (cenMamXML, conn);
      insertData (cenMamXML, conn, object);
      updateData (cenMamXML, conn, object);

      // The result is attached before commit. If setXmlResult throws InvalidResult, commit is
      // never reached and the InvalidResult handler below rolls back.
      result = setXmlResult();
      object.setBusinessObject( result );
      object.commit();
		}
		catch( SQLException e )
		{
      // The bundle text is filled with the fixed _OPERATION and _TABLE_NAME arguments, so every
      // SQLException from any step here yields the same message text.
      final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
      final String MESSAGE = String_helper.format( object.getBundleValue( KEY ), _OPERATION, _TABLE_NAME );
      throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}
		catch( CenBusinessRuleException e )
		{
			// Rethrown unchanged so that rule violations raised by the helpers keep their own key
			// and message instead of being rewrapped under code -100.
			throw e;
		}
    catch( InvalidRequest e )
		{
      final String KEY = _INVALID_XML_FORMAT;
      // The bundle message is formatted with _INPUT (0), boxed as an Integer, as its only
      // argument.
      final String MESSAGE = String_helper.format( object.getBundleValue( KEY ), new Integer( _INPUT ) );
      // Rollback runs before the converted exception is thrown, so none of the writes already made
      // by this request are committed.
      object.rollback();
			throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}
		catch( InvalidResult e )
		{
      final String KEY = _INVALID_XML_FORMAT;
      final String MESSAGE = object.getBundleValue( KEY );
      object.rollback();
			throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}
    catch( GcgcCorruptedRegisterException e )
		{
      // Reached when a persistence read or write reports a corrupted register; the message comes
      // straight from the bundle, with no arguments.
      final String KEY = _CORRUPTED_REGISTER;
      final String MESSAGE = object.getBundleValue( KEY );
      throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}

	}

  /**
   * Returns whatever executeBusinessImpl stored through setBusinessObject. The cast needs that
   * object to be a Result, and the value is null if nothing was stored.
   */
  protected Result getResult( ExecuteObject object )
	throws CenBusinessRuleException
	{
    Result result = ( Result )object.getBusinessObject();
		return result;
	}

  /**
   * Builds a fixed success reply: a CenMamData whose result is 0. It carries nothing about which
   * rows were changed.
   */
  private static ICenMamConfigJCLReportResult setXmlResult() throws InvalidResult
	{
		ICenMamConfigJCLReportResult result = null;
		ICenMamConfigJCLReportResult.CenMamData rData = null;

		result = new CenMamConfigJCLReportResultDOMImpl();
		rData = new ICenMamConfigJCLReportResult.CenMamData();

    rData.setResult(new Long(0L));
		result.setCenMamData( rData );
    return result;
	}

  /**
   * For each ElementInsert, writes one CenmamReportConfElements row and then one
   * CenmamRepConfElementJcl row. The second row is linked to the first through the id read back
   * from the element object after its insert. Both persistence objects are reused on every pass,
   * and each field is set again before each insert.
   */
  private static void insertElements( ICenMamConfigJCLReportRequest.Global.CenMamReportElements.InsertList elementData,
                                      Connection conn, ExecuteObject object ) throws SQLException, GcgcCorruptedRegisterException,
                                                                                     InvalidRequest, CenBusinessRuleException
	{
		//
		// declarations section
		//
    ICenMamConfigJCLReportRequest.Global.CenMamReportElements.InsertList.ElementInsert oElement = null;

    CenmamReportConfElements pCenmamReportConfElements = new CenmamReportConfElements();
    CenmamRepConfElementJcl  pCenmamRepConfElementJcl  = new CenmamRepConfElementJcl();

    // The count is read once. An empty list means the loop body never runs and nothing is written.
    long LOSIZE = elementData.getElementInsertCount();
    long lo_idCentral = 0L;
    // The report id comes from the request's global section, so every element inserted here
    // belongs to the same report configuration.
    String idReport = ( ( ICenMamConfigJCLReportRequest )object.getRequest() ).getGlobal().getIdConfigReport();
    //
		// processing section--insert each element and its JCL header text
		// into the database.
		//
    for( int i = 0 ; i < LOSIZE; i++ )
    {
      oElement = elementData.getElementInsert(i);

      pCenmamReportConfElements.newId( conn );
      // insertData runs insertCentrals before this method, so a central created in this same
      // request is already in the database when its sequential id is resolved here.
      lo_idCentral = CenMamConfigGenericReportHelper.getIdCentral( conn, oElement.getIdSecuencialCentral() );
      pCenmamReportConfElements.setIdCentral(lo_idCentral);
      // Long(String) throws NumberFormatException if idReport is null or not numeric.
      pCenmamReportConfElements.setIdTypeReport( new Long(idReport) );
      pCenmamReportConfElements.setIdSecuencialElementos(oElement.getIdSecuencialElementos());
      pCenmamReportConfElements.setElementCode(oElement.getElementCode());
      // The create and update dates are two separate readings of the clock taken at insert time,
      // so they can differ by a millisecond.
      pCenmamReportConfElements.setCreateDateExtended( new Date(new java.util.Date().getTime()) );
      pCenmamReportConfElements.setUpdateDateExtended( new Date(new java.util.Date().getTime()) );
      // The update program is the fully qualified name of this service class, obtained through a
      // throwaway instance.
      pCenmamReportConfElements.setUpdateProgram( new CenMamConfigReportJCLService().getClass().getName() );
      // Concatenating with an empty string turns the user id into text whatever its type. An id
      // object that is null would be stored as the text null.
      pCenmamReportConfElements.setUpdateUser( "" + object.getSession().getUser().getId() );

      pCenmamReportConfElements.insert( conn );

      pCenmamRepConfElementJcl.newId( conn );
      // This link uses the id the element object holds after its insert, so it must come after
      // pCenmamReportConfElements.insert on the same pass.
      pCenmamRepConfElementJcl.setIdRepElement( pCenmamReportConfElements.getIdRepElement() );
      pCenmamRepConfElementJcl.setHeaderText( oElement.getHeaderText() );
      pCenmamRepConfElementJcl.setCreateDateExtended( new Date(new java.util.Date().getTime()) );
      pCenmamRepConfElementJcl.setUpdateDateExtended( new Date(new java.util.Date().getTime()) );
      pCenmamRepConfElementJcl.setUpdateProgram( new CenMamConfigReportJCLService().getClass().getName() );
      pCenmamRepConfElementJcl.setUpdateUser( "" + object.getSession().getUser().getId() );

      pCenmamRepConfElementJcl.insert( conn );
    }
	}

  /**
   * For each MeasuresInsert, writes one CenmamReportConfMeasures row and then one
   * CenmamRepConfMeasuresJcl row. The JCL row holds the measure's header texts and its display
   * order, and it is linked through the id read back after the first insert.
   */
  private static void insertMeasures( ICenMamConfigJCLReportRequest.Global.CenMamReportMeasures.InsertList measuresData,
                                      Connection conn, ExecuteObject object )throws SQLException, GcgcCorruptedRegisterException,
                                                                                    InvalidRequest, CenBusinessRuleException
	{
		//
		// declarations section
		//
    ICenMamConfigJCLReportRequest.Global.CenMamReportMeasures.InsertList.MeasuresInsert oMeasures = null;

    CenmamReportConfMeasures pCenmamReportConfMeasures = new CenmamReportConfMeasures();
    CenmamRepConfMeasuresJcl   pCenmamRepConfMeasuresJcl   = new CenmamRepConfMeasuresJcl();

    long LOSIZE = measuresData.getMeasuresInsertCount();
    String idReport = ( ( ICenMamConfigJCLReportRequest )object.getRequest() ).getGlobal().getIdConfigReport();
    //
		// processing section--insert each measure and its JCL header texts
		// into the database.
		//
    for( int i = 0 ; i < LOSIZE; i++ )
    {
      oMeasures = measuresData.getMeasuresInsert(i);

      pCenmamReportConfMeasures.newId( conn );
      // The element is found by its tree id within this report. insertElements has already run, so
      // elements added by this request can be matched.
      long lo_idRepElement = CenMamConfigGenericReportHelper.getIdRepElement( conn, oMeasures.getIdElemArbol(), idReport );
      pCenmamReportConfMeasures.setIdRepElement(lo_idRepElement);
      pCenmamReportConfMeasures.setIdMeasure(oMeasures.getIdMeasure());
      pCenmamReportConfMeasures.setCreateDateExtended( new Date(new java.util.Date().getTime()) );
      pCenmamReportConfMeasures.setUpdateDateExtended( new Date(new java.util.Date().getTime()) );
      pCenmamReportConfMeasures.setUpdateProgram( new CenMamConfigReportJCLService().getClass().getName() );
      pCenmamReportConfMeasures.setUpdateUser( "" + object.getSession().getUser().getId() );

      pCenmamReportConfMeasures.insert( conn );

      pCenmamRepConfMeasuresJcl.newId( conn );
      // This link is read after the measure insert on the same pass, so the two inserts must stay
      // in this order.
      pCenmamRepConfMeasuresJcl.setIdRepMeasures( pCenmamReportConfMeasures.getIdRepMeasures() );
      pCenmamRepConfMeasuresJcl.setHtextMeasure( oMeasures.getTextoCabecera() );
      pCenmamRepConfMeasuresJcl.setHtextCv( oMeasures.getTextoCabeceraCv() );
      pCenmamRepConfMeasuresJcl.setOrderMeasure( oMeasures.getOrden() );
      pCenmamRepConfMeasuresJcl.setCreateDateExtended( new Date(new java.util.Date().getTime()) );
      pCenmamRepConfMeasuresJcl.setUpdateDateExtended( new Date(new java.util.Date().getTime()) );
      pCenmamRepConfMeasuresJcl.setUpdateProgram( new CenMamConfigReportJCLService().getClass().getName() );
      pCenmamRepConfMeasuresJcl.setUpdateUser( "" + object.getSession().getUser().getId() );

      pCenmamRepConfMeasuresJcl.insert( conn );
    }
  }

  /**
   * For each ElementDelete, removes the JCL row first and then the element row. The JCL row holds
   * the element's id, so removing the element first would leave it pointing at a missing row.
   */
  private static void deleteElements( ICenMamConfigJCLReportRequest.Global.CenMamReportElements.DeleteList elementData,
                                      Connection conn ) throws SQLException, GcgcCorruptedRegisterException,
                                                                InvalidRequest, CenBusinessRuleException
	{
		//
		// declarations section
		//
    ICenMamConfigJCLReportRequest.Global.CenMamReportElements.DeleteList.ElementDelete oElement = null;
    CenmamReportConfElements pCenmamReportConfElements = null;
    CenmamRepConfElementJcl  pCenmamRepConfElementJCL = null;

    long LOSIZE = elementData.getElementDeleteCount();
    //
		// processing section--delete the JCL data and then the element of
		// each entry, when they exist.
		//
    for( int i = 0 ; i < LOSIZE; i++ )
    {
      oElement = elementData.getElementDelete(i);

      long ID_ELEMENT_JCL = oElement.getIdElementJcl();
      // read returns null when no row has this id, and that case is skipped without error, so
      // repeating a delete of an id already gone is harmless.
      pCenmamRepConfElementJCL = CenmamRepConfElementJcl.read(conn, ID_ELEMENT_JCL);
      if( pCenmamRepConfElementJCL!= null ) {
        // The client's lock value is set before the delete. OptimistLock2 belongs to the JCL row
        // and OptimistLock1 to the element row.
        pCenmamRepConfElementJCL.setOptimistLock( oElement.getOptimistLock2() );
        pCenmamRepConfElementJCL.delete( conn );
        }

      long ID_REP_ELEMENT = oElement.getIdRepElement();
      // The element row is looked up by its own id from the request, not through the JCL row. It
      // is deleted even when the JCL row was not found.
      pCenmamReportConfElements = CenmamReportConfElements.read(conn, ID_REP_ELEMENT);
      if( pCenmamReportConfElements!= null ) {
        pCenmamReportConfElements.setOptimistLock( oElement.getOptimistLock1() );
        pCenmamReportConfElements.delete( conn );
      }
    }
	}

  /**
   * For each MeasuresDelete, removes the JCL row before the measure row, using the same lock
   * pairing as deleteElements: OptimistLock2 for the JCL row and OptimistLock1 for the measure
   * row.
   */
  private static void deleteMeasures( ICenMamConfigJCLReportRequest.Global.CenMamReportMeasures.DeleteList measuresData,
                                      Connection conn ) throws SQLException, GcgcCorruptedRegisterException,
                                                               InvalidRequest, CenBusinessRuleException
	{
		//
		// declarations section
		//
    ICenMamConfigJCLReportRequest.Global.CenMamReportMeasures.DeleteList.MeasuresDelete oMeasure = null;
    CenmamReportConfMeasures pCenmamReportConfMeasures = null;
    CenmamRepConfMeasuresJcl pCenmamRepConfMeasuresJcl = null;

    long LOSIZE = measuresData.getMeasuresDeleteCount();
    //
		// processing section--delete the JCL data and then the measure of
		// each entry, when they exist.
		//
    for( int i = 0 ; i < LOSIZE; i++ )
    {
        oMeasure = measuresData.getMeasuresDelete(i);

        long ID_MEASURE_JCL = oMeasure.getIdMeasuresJcl();
        // A missing JCL row is skipped, and the measure row below is still processed.
        pCenmamRepConfMeasuresJcl = CenmamRepConfMeasuresJcl.read(conn, ID_MEASURE_JCL);
        if( pCenmamRepConfMeasuresJcl!= null ) {
          pCenmamRepConfMeasuresJcl.setOptimistLock( oMeasure.getOptimistLock2() );
          pCenmamRepConfMeasuresJcl.delete( conn );
          }

        long ID_REP_MEASURES = oMeasure.getIdRepMeasures();
        pCenmamReportConfMeasures = CenmamReportConfMeasures.read(conn, ID_REP_MEASURES);
        if( pCenmamReportConfMeasures!= null )
        {
          pCenmamReportConfMeasures.setOptimistLock( oMeasure.getOptimistLock1() );
          pCenmamReportConfMeasures.delete( conn );
        }
    }
  }

  /**
   * Deletes run children first: measures, then elements, then centrals. This is the reverse of the
   * insert order, so no row is removed while rows referring to it still exist in this batch.
   */
  private static void deleteData( ICenMamConfigJCLReportRequest.Global xmlData, Connection conn) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
  {
    ICenMamConfigJCLReportRequest.Global.CenMamReportMeasures cenMamMeasures = xmlData.getCenMamReportMeasures();
    ICenMamConfigJCLReportRequest.Global.CenMamReportMeasures.DeleteList deleteMeasures = null;

    deleteMeasures = cenMamMeasures.getDeleteList();
    deleteMeasures(deleteMeasures, conn);

    ICenMamConfigJCLReportRequest.Global.CenMamReportElements cenMamElements = xmlData.getCenMamReportElements();
    ICenMamConfigJCLReportRequest.Global.CenMamReportElements.DeleteList deleteElements = null;

    deleteElements = cenMamElements.getDeleteList();
    deleteElements(deleteElements, conn);

    ICenMamConfigJCLReportRequest.Global.CenMamReportCentrals cenMamCentrals = xmlData.getCenMamReportCentrals();
    ICenMamConfigJCLReportRequest.Global.CenMamReportCentrals.DeleteList deleteCentral = null;

    deleteCentral = cenMamCentrals.getDeleteList();
    CenMamConfigGenericReportHelper.deleteCentrals(deleteCentral, conn);

  }

  /**
   * Inserts run parents first: centrals, then elements, then measures. insertElements and
   * insertMeasures resolve their parent ids from rows written by the step before.
   */
  private static void insertData( ICenMamConfigJCLReportRequest.Global xmlData, Connection conn, ExecuteObject object) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
  {
    ICenMamConfigJCLReportRequest.Global.CenMamReportCentrals cenMamCentrals = xmlData.getCenMamReportCentrals();
    ICenMamConfigJCLReportRequest.Global.CenMamReportCentrals.InsertList insertCentral = null;

    insertCentral = cenMamCentrals.getInsertList();
    CenMamConfigGenericReportHelper.insertCentrals(insertCentral, conn, object);

    ICenMamConfigJCLReportRequest.Global.CenMamReportElements cenMamElements = xmlData.getCenMamReportElements();
    ICenMamConfigJCLReportRequest.Global.CenMamReportElements.InsertList insertElements = null;

    insertElements = cenMamElements.getInsertList();
    insertElements(insertElements, conn, object);

    ICenMamConfigJCLReportRequest.Global.CenMamReportMeasures cenMamMeasures = xmlData.getCenMamReportMeasures();
    ICenMamConfigJCLReportRequest.Global.CenMamReportMeasures.InsertList insertMeasures = null;

    insertMeasures = cenMamMeasures.getInsertList();
    insertMeasures(insertMeasures, conn, object);
  }

  /**
   * Updates follow the same central, element, measure order. The shown element and measure updates
   * change no parent links, so the order only matters for the helper's central updates.
   */
  private static void updateData( ICenMamConfigJCLReportRequest.Global xmlData, Connection conn, ExecuteObject object) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
  {
    ICenMamConfigJCLReportRequest.Global.CenMamReportCentrals cenMamCentrals = xmlData.getCenMamReportCentrals();
    ICenMamConfigJCLReportRequest.Global.CenMamReportCentrals.UpdateList updateCentral = null;

    updateCentral = cenMamCentrals.getUpdateList();
    CenMamConfigGenericReportHelper.updateCentrals(updateCentral, conn, object);

    ICenMamConfigJCLReportRequest.Global.CenMamReportElements cenMamElements = xmlData.getCenMamReportElements();
    ICenMamConfigJCLReportRequest.Global.CenMamReportElements.UpdateList updateElements = null;

    updateElements = cenMamElements.getUpdateList();
    updateElements(updateElements, conn, object);

    ICenMamConfigJCLReportRequest.Global.CenMamReportMeasures cenMamMeasures = xmlData.getCenMamReportMeasures();
    ICenMamConfigJCLReportRequest.Global.CenMamReportMeasures.UpdateList updateMeasures = null;

    updateMeasures = cenMamMeasures.getUpdateList();
    updateMeasures(updateMeasures, conn, object);
  }

  /**
   * For each ElementUpdate, updates the element row and its JCL row independently, each found by
   * its own id. Either one is skipped when its read returns null.
   */
  private static void updateElements( ICenMamConfigJCLReportRequest.Global.CenMamReportElements.UpdateList elementData,
                                      Connection conn, ExecuteObject object ) throws SQLException, GcgcCorruptedRegisterException,
                                                                                     InvalidRequest, CenBusinessRuleException
	{
		//
		// declarations section
		//
    ICenMamConfigJCLReportRequest.Global.CenMamReportElements.UpdateList.ElementUpdate oElement = null;
    CenmamRepConfElementJcl pCenmamRepConfElementJcl = null;
    CenmamReportConfElements pCenmamReportConfElements = null;
    long LOSIZE = elementData.getElementUpdateCount();
    //
		// processing section--update the element and its JCL data of each
		// entry, when they exist.
		//
    for( int i = 0 ; i < LOSIZE; i++ )
    {
      oElement = elementData.getElementUpdate(i);

      long ID_REP_ELEMENT = oElement.getIdRepElement();
      pCenmamReportConfElements = CenmamReportConfElements.read(conn, ID_REP_ELEMENT);
      if( pCenmamReportConfElements!= null)
      {
        // Only the element code changes on the element row; its central and report links stay as
        // they were inserted.
        pCenmamReportConfElements.setElementCode(oElement.getElementCode());
        pCenmamReportConfElements.setOptimistLock( oElement.getOptimistLock1() );
        // The create date is reset to the current time on update as well, exactly as on insert.
        pCenmamReportConfElements.setCreateDateExtended( new Date(new java.util.Date().getTime()) );
        pCenmamReportConfElements.setUpdateDateExtended( new Date(new java.util.Date().getTime()) );
        pCenmamReportConfElements.setUpdateProgram( new CenMamConfigReportJCLService().getClass().getName() );
        pCenmamReportConfElements.setUpdateUser( ""+object.getSession().getUser().getId() );
        pCenmamReportConfElements.update( conn );
      }

      // The JCL row id comes from the request, not from the element just read, so it can be
      // updated even when the element row was not found.
      long ID_ELEMENT_JCL = oElement.getIdElementJcl();

      pCenmamRepConfElementJcl = CenmamRepConfElementJcl.read(conn, ID_ELEMENT_JCL);
      if( pCenmamRepConfElementJcl != null) {
        pCenmamRepConfElementJcl.setHeaderText( oElement.getHeaderText() );
        pCenmamRepConfElementJcl.setOptimistLock( oElement.getOptimistLock2() );
        pCenmamRepConfElementJcl.setCreateDateExtended( new Date(new java.util.Date().getTime()) );
        pCenmamRepConfElementJcl.setUpdateDateExtended( new Date(new java.util.Date().getTime()) );
        pCenmamRepConfElementJcl.setUpdateProgram( new CenMamConfigReportJCLService().getClass().getName() );
        pCenmamRepConfElementJcl.setUpdateUser( ""+object.getSession().getUser().getId() );
        pCenmamRepConfElementJcl.update( conn );
      }
    }
	}

  /**
   * For each MeasuresUpdate, changes only the JCL row: its header texts, its order and its lock.
   * The measure row's IdMeasure and element link are never touched by an update, so changing them
   * takes a delete plus an insert in the request.
   */
  private static void updateMeasures( ICenMamConfigJCLReportRequest.Global.CenMamReportMeasures.UpdateList measureData,
                                      Connection conn, ExecuteObject object ) throws SQLException, GcgcCorruptedRegisterException,
                                                                                      InvalidRequest, CenBusinessRuleException
	{
		//
		// declarations section
		//
    ICenMamConfigJCLReportRequest.Global.CenMamReportMeasures.UpdateList.MeasuresUpdate oMeasure = null;
    CenmamRepConfMeasuresJcl pCenmamRepConfMeasuresJcl = null;
    long LOSIZE = measureData.getMeasuresUpdateCount();
    //
		// processing section--update the JCL data of each measure, when it
		// exists.
		//
    for( int i = 0 ; i < LOSIZE; i++ )
    {
      oMeasure = measureData.getMeasuresUpdate(i);

      long ID_MEASURE_JCL = oMeasure.getIdMeasuresJcl();

      // A missing JCL row means the entry is silently skipped and no error is raised.
      pCenmamRepConfMeasuresJcl = CenmamRepConfMeasuresJcl.read(conn, ID_MEASURE_JCL);
      if( pCenmamRepConfMeasuresJcl != null)
      {
        pCenmamRepConfMeasuresJcl.setHtextMeasure(oMeasure.getTextoCabecera());
        pCenmamRepConfMeasuresJcl.setHtextCv(oMeasure.getTextoCabeceraCv());
        pCenmamRepConfMeasuresJcl.setOrderMeasure(oMeasure.getOrden());
        pCenmamRepConfMeasuresJcl.setOptimistLock(oMeasure.getOptimistLock2());
        pCenmamRepConfMeasuresJcl.setCreateDateExtended( new Date(new java.util.Date().getTime()) );
        pCenmamRepConfMeasuresJcl.setUpdateDateExtended( new Date(new java.util.Date().getTime()) );
        pCenmamRepConfMeasuresJcl.setUpdateProgram( new CenMamConfigReportJCLService().getClass().getName() );
        pCenmamRepConfMeasuresJcl.setUpdateUser( ""+object.getSession().getUser().getId() );
        pCenmamRepConfMeasuresJcl.update( conn );
      }
    }
  }

  /**
   * The single argument formatted into the invalid-XML message when the request cannot be read.
   */
  private static final int      _INPUT                   = 0;

  // other constants
  private static final int      _ERROR_BUSSINES_CODE     = -100;
  private static final String   _INVALID_XML_FORMAT      = "InvalidXMLFormat";
  private static final String   _CANT_MAKE_ACTION_IN_TABLE       = "CantMakeTheActionInTable";
  private static final String   _OPERATION               = "";
  /**
   * The table named in the message for every SQLException, including failures on element or
   * measure tables.
   */
  private static final String   _TABLE_NAME              = "CENMAM_REPORT_CENTRAL";
  private static final String   _CORRUPTED_REGISTER      = "CorruptedRegister";
}
