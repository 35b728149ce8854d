package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.revisions_stops.domain.CenManRPModifyDetailedRevision;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static helpers run when a work order changes. They carry its dates and state up to the ancestor
 * elements of its revision, and they check the work order against its parent element. Every read
 * and write uses the connection that is passed in.
 */
public class CenManEmRevisionFatherElementOperations {

  /* ##########################################################################
   Constants
     ########################################################################## */

  /* Constants used for the error messages. */
  private static final String _BETWEEN_REAL_DATE = "BetweenRealDate";
  private static final String _BETWEEN_PREDICTED_DATE = "BetweenPredictedDate";
  private static final String _OT_FATHER_TO_INPUT_EQUAL_NULL = "OtFathertoInputEqualNull";
  private static final String _OT_DATA_NULL = "OtDataNull";
  private static final String _SERV_EJEC_FATHER_OT = "ServEjecFatherOt";
  private static final String _FATHER_FLAG_WITHOUT_COST = "FatherFlagWithoutCost";
  // queries
  private static final String _QUERY_FOR_HIERARCHICAL_TREE = "CENMAN_RP_HierarchicalElements";
  /**
   * Bundle key of the message that receives the parent state's description as its argument.
   */
  private static final String _MESSAGE_REV_FATHER_STATE = "MessageRevFatherState";
  /**
   * JDBC column index of the element id in the hierarchical query. JDBC indexes start at 1.
   */
  private static final int _ID_ELEMENT_POSITION = 1;
  private static final int _PREDICTED_DATE_INF = 2;
  private static final int _PREDICTED_DATE_SUP = 3;
  private static final int _REAL_DATE_INF = 4;
  private static final int _REAL_DATE_SUP = 5;
  private static final int _OBTAIN_ELEM_STATE = 6;
  /**
   * Values of inTypeDate. Any other value leaves every date unchanged in recalculateDateToLevel.
   */
  private static final int _REAL_TYPE_DATE = 1;
  private static final int _PRED_TYPE_DATE = 0;
  /**
   * Query name passed to returnDescription to get the text of a state code.
   */
  private static final String _QUERY_FOR_VERIFY_ELEMFATHER_STATE = "CENMAN_EM_BDI_Get_Descode_FatherElem";
  /*##########################################################################
    							Methods
	#########################################################################  */
  /**
  	 * This method recalculates the dates of the parent elements of the input w.o.
  	 * @param pNewDataWorkOrder CenmanEmOrdenTrabajo object with the previous
  	 *			  data of the w.o.
  	 * @param conn Connection to OCEN database
  	 * @param resourceBundle	
  	 * @param boUpdateRevision boolean that indicates if the dates of the revision must be
  	 *			 updated.
  	 * @param inTypeDate	int that indicates the kind of dates: prev real
  	 * @throws SQLException 	
  	 * @throws CenBusinessRuleException 
  	 * @throws InvalidRequest
  	 * @throws GcqsQuerySystemException 	
  	 * @throws GcgcCorruptedRegisterException 
   */
  static void recalculateDateToLevel(
      CenmanEmOrdenTrabajo pNewDataWorkOrder,
      java.sql.Connection conn,
      ResourceBundle resourceBundle,
      boolean boUpdateRevision,
      int inTypeDate,
      Request request,
      String strClassName) throws SQLException,
                                  CenBusinessRuleException,
                                  InvalidRequest,
                                  GcqsQuerySystemException,
                                  GcgcCorruptedRegisterException {

    // This is the name of the hierarchical query run through GcqsQuerySystem.
    String strMethodName = _QUERY_FOR_HIERARCHICAL_TREE;
    String strUserName = request.getUser().getName();
    String strLanguage = request.getLanguage().getLanguageCode();
    String strCountry = request.getCountry().getCountryCode();
    long loUserId = request.getUser().getId();
    long loProfileId = request.getProfile().getId();
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
    CenmanRpRevision pCenmanRpRevision = new CenmanRpRevision();
    // The work order and revision are read again by id, so the stored rows, not the argument,
    // supply their dates.
    pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, pNewDataWorkOrder.getIdOt());
    pCenmanRpRevision = CenmanRpRevision.read(conn, pNewDataWorkOrder.getIdRevision());
    GcqsQuerySystem querySystem = null;
    Vector vec_ArgumentsForQuery1 = new Vector();
    Vector vec_Results = new Vector();
    Vector vec_ArgumentsValues = new Vector();
    // The parent id is passed as its decimal string, in one argument list per query.
    vec_ArgumentsForQuery1.addElement( "" + pNewDataWorkOrder.getIdPadreRev());
    vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);

    try {
      querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId, strUserName,
                                        loProfileId, strLanguage, strCountry);
      querySystem.setConnection(conn);
      querySystem.execute();
      vec_Results = querySystem.getResults();
      //Retrieve the results of the query
      for (int i = 0; i < vec_Results.size(); i++) {
        Vector vec_Aux = (Vector)vec_Results.elementAt(i);
        String strQueryName = (String)vec_Aux.elementAt(0);
        ResultSet rs = (java.sql.ResultSet)vec_Aux.elementAt(1);

        Long lo_idElementoRevision = null;
        CenmanRpElementos pCenmanRpElementos = null;
        Date dateFecInicioElementAnt = null;
        Date dateFecFinElementAnt = null;
        if (inTypeDate == _REAL_TYPE_DATE) {
          // These dates come from the row read back from the database, not from the argument, so
          // both must already be stored and non-null; getTime() is called on them directly.
          dateFecInicioElementAnt = new Date(pCenmanEmOrdenTrabajo.getFecRealInicioTs().getTime());
          dateFecFinElementAnt = new Date(pCenmanEmOrdenTrabajo.getFecRealFinalTs().getTime());
        }
        else if (inTypeDate == _PRED_TYPE_DATE) {
          dateFecInicioElementAnt = new Date(pCenmanEmOrdenTrabajo.getFecPrevInicioTs().getTime());
          dateFecFinElementAnt = new Date(pCenmanEmOrdenTrabajo.getFecPrevFinalTs().getTime());
        }
        boolean boUpdate = false;
        // convert for upper this level
        Vector vResult = new Vector();
        vResult = transformResultElementToVector(rs, _ID_ELEMENT_POSITION);
        int nElementResultSize = vResult.size();
        --nElementResultSize;
        Date dateFecInicioElement = null;
        Date dateFecFinalElement = null;
        // Rows are walked from the last to the first. The first element handled is widened against
        // the work order's interval, and each later one against the interval the previous element
        // ended with. Containment therefore carries upward only when the last row is the closest
        // ancestor.
        for (int j = nElementResultSize; j >= 0; --j) {
          boUpdate = false;
          lo_idElementoRevision = (Long)vResult.elementAt(j);
          pCenmanRpElementos = CenmanRpElementos.read(conn, lo_idElementoRevision);
          if (inTypeDate == _REAL_TYPE_DATE) {
            dateFecInicioElement = pCenmanRpElementos.getFecRealInicio();
            dateFecFinalElement = pCenmanRpElementos.getFecRealFinal();
            if (dateFecInicioElement == null) {
              dateFecInicioElement = new Date(dateFecInicioElementAnt.getTime());
            }
            if (dateFecFinalElement == null) {
              dateFecFinalElement = new Date(dateFecFinElementAnt.getTime());
            }
            // The test is inclusive, so an equal start also marks the row for update. A null
            // element date was replaced by the running date just above, which makes this test pass
            // and fills the empty date. Example: work order on days 10 to 20, parent element 12 to
            // 18 becomes 10 to 20, then a grandparent at 1 to 15 becomes 1 to 20.
            if (CenManVerifications.compareTwoDates(dateFecInicioElementAnt,
                                                    dateFecInicioElement) <= 0) {
              pCenmanRpElementos.setFecRealInicio(new Date(dateFecInicioElementAnt.getTime()));
              boUpdate = true;
            }
            if (CenManVerifications.compareTwoDates(dateFecFinElementAnt,
                                                    dateFecFinalElement) >= 0) {
              pCenmanRpElementos.setFecRealFinal(new Date(dateFecFinElementAnt.getTime()));
              boUpdate = true;
            }
            // The element's dates, possibly widened, become the bound for the next element up.
            dateFecInicioElementAnt = pCenmanRpElementos.getFecRealInicio();
            dateFecFinElementAnt = pCenmanRpElementos.getFecRealFinal();
          }
          else if (inTypeDate == _PRED_TYPE_DATE) {
            dateFecInicioElement = pCenmanRpElementos.getFecPrevInicio();
            dateFecFinalElement = pCenmanRpElementos.getFecPrevFinal();
            if (dateFecInicioElement == null) {
              dateFecInicioElement = new Date(dateFecInicioElementAnt.getTime());
            }
            if (dateFecFinalElement == null) {
              dateFecFinalElement = new Date(dateFecFinElementAnt.getTime());
            }
            if (CenManVerifications.compareTwoDates(dateFecInicioElementAnt,
                                                    dateFecInicioElement) <= 0) {
              pCenmanRpElementos.setFecPrevInicio(new Date(dateFecInicioElementAnt.
                  getTime()));
              boUpdate = true;
            }
            if (CenManVerifications.compareTwoDates(dateFecFinElementAnt,
                                                    dateFecFinalElement) >= 0) {
              pCenmanRpElementos.setFecPrevFinal(new Date(dateFecFinElementAnt.getTime()));
              boUpdate = true;
            }
            dateFecInicioElementAnt = pCenmanRpElementos.getFecPrevInicio();
            dateFecFinElementAnt = pCenmanRpElementos.getFecPrevFinal();
          }
          if (boUpdate) {
            // Audit fields are written only when a date was changed or filled. The user id is
            // stored as text.
            pCenmanRpElementos.setUpdateDate(new Date(new java.util.Date().getTime()));
            pCenmanRpElementos.setUpdateUser(""+loUserId);
            pCenmanRpElementos.setUpdateProgram(strClassName);
            pCenmanRpElementos.update(conn);
          }
        }
        // The revision is compared against the interval left by the last element handled (row 0),
        // or against the work order's own interval when the query returned no rows. This block
        // runs once for each result set.
        if (boUpdateRevision) {
          boUpdate = false;
          if (inTypeDate == _REAL_TYPE_DATE) {
            dateFecInicioElement = pCenmanRpRevision.getFecRealInicio();
            dateFecFinalElement = pCenmanRpRevision.getFecRealFinal();
            if (dateFecInicioElement == null) {
              dateFecInicioElement = new Date(dateFecInicioElementAnt.getTime());
            }
            if (dateFecFinalElement == null) {
              dateFecFinalElement = new Date(dateFecFinElementAnt.getTime());
            }
            if (CenManVerifications.compareTwoDates(dateFecInicioElementAnt,
                                                    dateFecInicioElement) <= 0) {
              pCenmanRpRevision.setFecRealInicioExtended(new Date(dateFecInicioElementAnt.getTime()));
              boUpdate = true;
            }
            if (CenManVerifications.compareTwoDates(dateFecFinElementAnt,
                                                    dateFecFinalElement) >= 0) {
              pCenmanRpRevision.setFecRealFinalExtended(new Date(dateFecFinElementAnt.getTime()));
              boUpdate = true;
            }
          }
          else
          if (inTypeDate == _PRED_TYPE_DATE) {
            dateFecInicioElement = pCenmanRpRevision.getFecPrevInicio();
            dateFecFinalElement = pCenmanRpRevision.getFecPrevFinal();
            if (dateFecInicioElement == null) {
              dateFecInicioElement = new Date(dateFecInicioElementAnt.getTime());
            }
            if (dateFecFinalElement == null) {
              dateFecFinalElement = new Date(dateFecFinElementAnt.getTime());
            }
            if (CenManVerifications.compareTwoDates(dateFecInicioElementAnt,
                                                    dateFecInicioElement) <= 0) {
              pCenmanRpRevision.
                  setFecPrevInicioExtended(new Date(dateFecInicioElementAnt.getTime()));
              boUpdate = true;
            }
            if (CenManVerifications.compareTwoDates(dateFecFinElementAnt,
                                                    dateFecFinalElement) >= 0) {
              pCenmanRpRevision.setFecPrevFinalExtended(new Date(dateFecFinElementAnt.getTime()));
              boUpdate = true;
            }
          }
          if (boUpdate) {
            pCenmanRpRevision.setUpdateDate(new Date(new java.util.Date().getTime()));
            pCenmanRpRevision.setUpdateUser("" + loUserId);
            pCenmanRpRevision.setUpdateProgram(strClassName);
            pCenmanRpRevision.update(conn);
          }
        }

      }
    }
    catch (GcqsQuerySystemException e) {
      throw e;
    }
    finally {
      // close the statements
      querySystem.closeStatements();
    }
  }

  /**
   * This method recalculates the dates of the parent elements
   * of the input w.o. in a decremental mode
   * @param pNewDataWorkOrder CenmanEmOrdenTrabajo object with the previous
   *			  data of the w.o.
   * @param conn Connection to OCEN database
   * @param resourceBundle
   * @param boUpdateRevision boolean that indicates if the dates of the revision must be
   *			 updated.
   * @param inTypeDate	int that indicates the kind of dates: prev real
   * @throws SQLException
   * @throws CenBusinessRuleException
   * @throws GcqsQuerySystemException
   */
  static void recalculateDateToLevelDecr(
      CenmanEmOrdenTrabajo pNewDataWorkOrder,
      java.sql.Connection conn,
      ResourceBundle resourceBundle,
      boolean boUpdateRevision,
      int inTypeDate, Request request,
      String strClassName) throws SQLException,
                                  CenBusinessRuleException,
                                  InvalidRequest,
                                  GcqsQuerySystemException,
                                  GcgcCorruptedRegisterException {
    String strMethodName = _QUERY_FOR_HIERARCHICAL_TREE;
    String strUserName = request.getUser().getName();
    String strLanguage = request.getLanguage().getLanguageCode();
    String strCountry = request.getCountry().getCountryCode();
    long loUserId = request.getUser().getId();
    long loProfileId = request.getProfile().getId();
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
    CenmanRpRevision pCenmanRpRevision = new CenmanRpRevision();
    pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, pNewDataWorkOrder.getIdOt());
    pCenmanRpRevision = CenmanRpRevision.read(conn, pNewDataWorkOrder.getIdRevision());
    GcqsQuerySystem querySystem = null;
    Vector vec_ArgumentsForQuery1 = new Vector();
    Vector vec_Results = new Vector();
    Vector vec_ArgumentsValues = new Vector();
    // Unlike recalculateDateToLevel, the tree is taken from the parent stored on the work order
    // row, not from the argument.
    vec_ArgumentsForQuery1.addElement("" +pCenmanEmOrdenTrabajo.getIdPadreRev());
    vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);
    try {
      querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId, strUserName,
                                        loProfileId, strLanguage, strCountry);
      querySystem.setConnection(conn);
      querySystem.execute();
      vec_Results = querySystem.getResults();
      //Retrieve the results of the query
      for (int i = 0; i < vec_Results.size(); i++) {
        Vector vec_Aux = (Vector)vec_Results.elementAt(i);
        String strQueryName = (String)vec_Aux.elementAt(0);
        ResultSet rs = (java.sql.ResultSet)vec_Aux.elementAt(1);

        Long lo_idElementoRevision = null;
        CenmanRpElementos pCenmanRpElementos = null;
        Date dateFecInicioElementAnt = null;
        Date dateFecFinElementAnt = null;
        if (inTypeDate == _REAL_TYPE_DATE) {
          // The starting interval is the earliest start and the latest end among the other work
          // orders under the same parent, with this work order left out. Removing or shortening
          // this work order can therefore shrink the ancestors.
          dateFecInicioElementAnt = (Date)CenmanEmOrdenTrabajo.minByCriteria(conn,
              "ID_PADRE_REV=" + pCenmanEmOrdenTrabajo.getIdPadreRev() +
              " AND ID_OT<>" + pCenmanEmOrdenTrabajo.getIdOt(),
              "FEC_REAL_INICIO_TS");
          dateFecFinElementAnt = (Date)CenmanEmOrdenTrabajo.maxByCriteria(conn,
              "ID_PADRE_REV=" + pCenmanEmOrdenTrabajo.getIdPadreRev() +
              " AND ID_OT<>" + pCenmanEmOrdenTrabajo.getIdOt(),
              "FEC_REAL_FINAL_TS");
        }
        else
        if (inTypeDate == _PRED_TYPE_DATE) {
          dateFecInicioElementAnt = (Date)CenmanEmOrdenTrabajo.minByCriteria(conn,
              "ID_PADRE_REV=" + pCenmanEmOrdenTrabajo.getIdPadreRev() +
              " AND ID_OT<>" + pCenmanEmOrdenTrabajo.getIdOt(),
              "FEC_PREV_INICIO_TS");
          dateFecFinElementAnt = (Date)CenmanEmOrdenTrabajo.maxByCriteria(conn,
              "ID_PADRE_REV=" + pCenmanEmOrdenTrabajo.getIdPadreRev() +
              " AND ID_OT<>" + pCenmanEmOrdenTrabajo.getIdOt(),
              "FEC_PREV_FINAL_TS");
        }
        boolean boUpdate = false;
        // convert for upper this level
        Vector vResult = new Vector();
        vResult = transformResultElementToVector(rs, _ID_ELEMENT_POSITION);
        int nElementResultSize = vResult.size();
        --nElementResultSize;
        Date dateFecInicioElement = null;
        Date dateFecFinalElement = null;
        boolean boUpdateNull = false;
        for (int j = nElementResultSize; j >= 0; --j) {
          boUpdate = false;
          boUpdateNull = false;
          lo_idElementoRevision = (Long)vResult.elementAt(j);
          // When no running interval is known, the interval is taken from the elements whose
          // ID_PADRE_REV is this element's id. This happens when there are no sibling work orders
          // or when the previous element was cleared.
          if (dateFecInicioElementAnt == null && dateFecFinElementAnt == null) {
            dateFecInicioElementAnt = getFecInicioElementAntBrother(
                lo_idElementoRevision, conn, inTypeDate);
            dateFecFinElementAnt = getFecFinElementAntBrother(
                lo_idElementoRevision, conn, inTypeDate);
            // If nothing below this element has dates, its dates of the chosen kind are cleared.
            // The running dates stay null, so the next element up repeats this lookup.
            if (dateFecInicioElementAnt == null &&
                dateFecFinElementAnt == null) {
              boUpdateNull = true;
            }
          }
          pCenmanRpElementos = CenmanRpElementos.read(conn, lo_idElementoRevision);
          if (inTypeDate == _REAL_TYPE_DATE) {
            if (!boUpdateNull) {
              dateFecInicioElement = pCenmanRpElementos.getFecRealInicio();
              dateFecFinalElement = pCenmanRpElementos.getFecRealFinal();
              // These tests are strict and point the other way from the widening method. The
              // element is only narrowed: the start moves later and the end earlier, never wider.
              // Example: other work orders span days 12 to 16, an element at 10 to 20 becomes 12
              // to 16, and the next element up is then compared with 12 to 16.
              if (CenManVerifications.compareTwoDates(dateFecInicioElementAnt,
                  dateFecInicioElement) > 0) {
                pCenmanRpElementos.
                    setFecRealInicio(new Date(dateFecInicioElementAnt.
                                              getTime()));
                boUpdate = true;
              }
              if (CenManVerifications.compareTwoDates(dateFecFinElementAnt,
                  dateFecFinalElement) < 0) {
                pCenmanRpElementos.
                    setFecRealFinal(new Date(dateFecFinElementAnt.getTime()));
                boUpdate = true;
              }
              // The narrowed dates become the bound for the next element up.
              dateFecInicioElementAnt = pCenmanRpElementos.getFecRealInicio();
              dateFecFinElementAnt = pCenmanRpElementos.getFecRealFinal();
            }
            else {
              pCenmanRpElementos.setNullFecRealFinal();
              pCenmanRpElementos.setNullFecRealInicio();
              boUpdate = true;
            }
          }
          else {
            if (!boUpdateNull) {
              if (inTypeDate == _PRED_TYPE_DATE) {
                dateFecInicioElement = pCenmanRpElementos.getFecPrevInicio();
                dateFecFinalElement = pCenmanRpElementos.getFecPrevFinal();
                if (CenManVerifications.compareTwoDates(dateFecInicioElementAnt,
                    dateFecInicioElement) > 0) {
                  pCenmanRpElementos.setFecPrevInicio(new Date(
                      dateFecInicioElementAnt.
                      getTime()));
                  boUpdate = true;
                }
                if (CenManVerifications.compareTwoDates(dateFecFinElementAnt,
                    dateFecFinalElement) < 0) {
                  pCenmanRpElementos.
                      setFecPrevFinal(new Date(dateFecFinElementAnt.getTime()));
                  boUpdate = true;
                }
                dateFecInicioElementAnt = pCenmanRpElementos.getFecPrevInicio();
                dateFecFinElementAnt = pCenmanRpElementos.getFecPrevFinal();
              }
            }
            else {
              pCenmanRpElementos.setNullFecPrevFinal();
              pCenmanRpElementos.setNullFecPrevInicio();
              boUpdate = true;
            }
          }
          if (boUpdate) {
            pCenmanRpElementos.setUpdateDate(new Date(new java.util.Date().getTime()));
            pCenmanRpElementos.setUpdateUser("" + loUserId);
            pCenmanRpElementos.setUpdateProgram(strClassName);
            pCenmanRpElementos.update(conn);
          }
        }
        // The revision is narrowed with the same strict tests. Null revision dates are not
        // replaced by the running dates here, as they are in the widening method.
        if (boUpdateRevision) {
          boUpdate = false;
          if (inTypeDate == _REAL_TYPE_DATE) {
            dateFecInicioElement = pCenmanRpRevision.getFecRealInicio();
            dateFecFinalElement = pCenmanRpRevision.getFecRealFinal();
            if (CenManVerifications.compareTwoDates(dateFecInicioElementAnt,
                                                    dateFecInicioElement) > 0) {
              pCenmanRpRevision.setFecRealInicioExtended(new Date(dateFecInicioElementAnt.getTime()));
              boUpdate = true;
            }
            if (CenManVerifications.compareTwoDates(dateFecFinElementAnt,
                                                    dateFecFinalElement) < 0) {
              pCenmanRpRevision.setFecRealFinalExtended(new Date(dateFecFinElementAnt.getTime()));
              boUpdate = true;
            }
          }
          else
          if (inTypeDate == _PRED_TYPE_DATE) {
            dateFecInicioElement = pCenmanRpRevision.getFecPrevInicio();
            dateFecFinalElement = pCenmanRpRevision.getFecPrevFinal();
            if (CenManVerifications.compareTwoDates(dateFecInicioElementAnt,
                                                    dateFecInicioElement) > 0) {
              pCenmanRpRevision.setFecPrevInicioExtended(new Date(
                  dateFecInicioElementAnt.getTime()));
              boUpdate = true;
            }
            if (CenManVerifications.compareTwoDates(dateFecFinElementAnt,
                                                    dateFecFinalElement) < 0) {
              pCenmanRpRevision.setFecPrevFinalExtended(new Date(dateFecFinElementAnt.getTime()));
              boUpdate = true;
            }
          }
          if (boUpdate) {
            pCenmanRpRevision.setUpdateDate(new Date(new java.util.Date().getTime()));
            pCenmanRpRevision.setUpdateUser("" + loUserId);
            pCenmanRpRevision.setUpdateProgram(strClassName);
            pCenmanRpRevision.update(conn);
          }
        }
      }
    }
    catch (GcqsQuerySystemException e) {
      throw e;
    }
    finally {
      // close the statements
      querySystem.closeStatements();
    }
  }

  /**
     * This method obtains the minimum date of the all the dates that are in the same
     * level in hierarchical treea of the element with the identifier loIdPadreRev.
     * @param loIdPadreRev Long element identifier
     * @param conn 	Connection to database
   * @param intTypeDate	int that specifies the type of the date (real or planificated)
   * @return Date store in a date object with the minimum date
   * @throws java.sql.SQLException
   */
  private static Date getFecInicioElementAntBrother(Long loIdPadreRev,
                                                    java.sql.Connection
                                                    conn,
                                                    int intTypeDate) throws
      SQLException {
    // Returns the earliest start of the chosen kind among elements whose ID_PADRE_REV equals the
    // argument. Callers pass an element id, so these are that element's direct children. Any type
    // other than real or predicted returns null.
    Date dateFecInicioElementAnt = null;
    if (intTypeDate == _REAL_TYPE_DATE) {
      dateFecInicioElementAnt = (Date)CenmanRpElementos.minByCriteria(conn,
          "ID_PADRE_REV=" + loIdPadreRev,
          "FEC_REAL_INICIO");
    }
    else
    if (intTypeDate == _PRED_TYPE_DATE) {
      dateFecInicioElementAnt = (Date)CenmanRpElementos.minByCriteria(conn,
          "ID_PADRE_REV=" + loIdPadreRev,
          "FEC_PREV_INICIO");
    }
    return dateFecInicioElementAnt;

  }

  /**
  	 * This method obtains the maximum date of the all the dates that are in the same
  	 * level in hierarchical treea of the element with the identifier loIdPadreRev.
  	 * @param loIdPadreRev Long element identifier
   * @param conn 	Connection to database
   * @param intTypeDate	int that specifies the type of the date (real or planificated)
   * @return Date store in a date object with the maximal date
  	 * @throws java.sql.SQLException 
  	 */
  private static Date getFecFinElementAntBrother(Long loIdPadreRev,
                                                 java.sql.Connection conn,
                                                 int intTypeDate) throws
      SQLException {
    // Returns the latest end of the chosen kind under the same rule as the start lookup. Any other
    // type returns null.
    Date dateFecFinElementAnt = null;
    if (intTypeDate == _REAL_TYPE_DATE) {
      dateFecFinElementAnt = (Date)CenmanRpElementos.maxByCriteria(conn,
          "ID_PADRE_REV=" + loIdPadreRev,
          "FEC_REAL_FINAL");
    }
    else
    if (intTypeDate == _PRED_TYPE_DATE) {
      dateFecFinElementAnt = (Date)CenmanRpElementos.maxByCriteria(conn,
          "ID_PADRE_REV=" + loIdPadreRev,
          "FEC_PREV_FINAL");
    }
    return dateFecFinElementAnt;
  }

  /**
  	 * This method transforms in a vector the long values of the field in
  	 * the position field1 of rs result set
  	 * @param rs Result set of the query
  	 * @param field1 position of the field to query in the result set
  	 * @return vector of long values with the result of the query
  	 * @throws java.sql.SQLException
  	 */
  public static Vector transformResultElementToVector(ResultSet rs,
                                                      int field1
                                                      ) throws SQLException {
    Vector vResult = new Vector();

    // Reads the result set to its end, keeps row order and does not close it. A SQL NULL id
    // becomes 0, because getLong returns 0 for NULL.
    while (rs.next()) {
      Long loId = new Long(rs.getLong(field1));
      vResult.addElement(loId);
    }

    return vResult;
  }

  /**
  	 * This method recalculates the state of ancestors of the input w.o.
  	 * @param pNewDataWorkOrder CenmanEmOrdenTrabajo object with the previous
  	 *			  data of the w.o.
  	 * @param conn Connection to OCEN database
  	 * @param resourceBundle
   * @throws java.sql.SQLException
   * @throws isf.util.GcqsQuerySystemException
   * @throws isf.servlets.InvalidRequest
   * @throws isf.persistence.GcgcCorruptedRegisterException
   * @throws CenBusinessRuleException
   */
  static void recalculateStateToRevision(
      CenmanEmOrdenTrabajo pNewDataWorkOrder,
      java.sql.Connection conn,
      ResourceBundle resourceBundle,
      Request request,
      String strClassName) throws SQLException,
                                  GcqsQuerySystemException,
                                  InvalidRequest,
                                  GcgcCorruptedRegisterException,
                                  CenBusinessRuleException {
    String strMethodName = _QUERY_FOR_HIERARCHICAL_TREE;
    String strUserName = request.getUser().getName();
    String strLanguage = request.getLanguage().getLanguageCode();
    String strCountry = request.getCountry().getCountryCode();
    long loUserId = request.getUser().getId();
    long loProfileId = request.getProfile().getId();
    CenmanRpElementos pCenmanRpElementos = new CenmanRpElementos();
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
    CenmanRpRevision pCenmanRpRevision = new CenmanRpRevision();
    pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, pNewDataWorkOrder.getIdOt());
    pCenmanRpRevision = CenmanRpRevision.read(conn, pNewDataWorkOrder.getIdRevision());
    GcqsQuerySystem querySystem = null;
    Vector vec_ArgumentsForQuery1 = new Vector();
    Vector vec_Results = new Vector();
    Vector vec_ArgumentsValues = new Vector();
    vec_ArgumentsForQuery1.addElement( "" +pNewDataWorkOrder.getIdPadreRev());
    vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);
    querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId, strUserName,
                                      loProfileId, strLanguage, strCountry);
    querySystem.setConnection(conn);
    querySystem.execute();
    vec_Results = querySystem.getResults();
    //Retrieve the results of the query
    for (int i = 0; i < vec_Results.size(); i++) {
      Vector vec_Aux = (Vector)vec_Results.elementAt(i);
      String strQueryName = (String)vec_Aux.elementAt(0);
      ResultSet rs = (java.sql.ResultSet)vec_Aux.elementAt(1);

      Long lo_idElementoRevision = null;
      String strCodEstado = null;
      Vector vResult = new Vector();
      vResult = transformResultElementToVector(rs, _ID_ELEMENT_POSITION);
      int nElementResultSize = vResult.size();
      --nElementResultSize;
      boolean boSeguir = true;
      // Walking from the last row, each ancestor in the predicted element state moves to the
      // executing state. The walk stops at the first ancestor in any other state, and every row
      // before it stays untouched.
      while (nElementResultSize >= 0 && boSeguir) {
        lo_idElementoRevision = (Long)vResult.elementAt(nElementResultSize);
        pCenmanRpElementos = CenmanRpElementos.read(conn, lo_idElementoRevision);
        strCodEstado = pCenmanRpElementos.getCodEstado();
        if (strCodEstado.equals(CenManShared.getEmElementStatePrev())) {
          pCenmanRpElementos.setCodEstado(CenManShared.getEmElementStateEjec());
          pCenmanRpElementos.setUpdateDate(new Date(new java.util.Date().getTime()));
          pCenmanRpElementos.setUpdateUser("" + loUserId);
          pCenmanRpElementos.setUpdateProgram(strClassName);
          pCenmanRpElementos.update(conn);

          --nElementResultSize;
        }
        else {
          boSeguir = false;
        }
      }
      // The revision is considered only when every ancestor was in the predicted state or the
      // query returned no rows.
      if (boSeguir) {
        strCodEstado = pCenmanRpRevision.getCodEstado();
        // Only an approved revision moves to in execution. The same revision object is reused
        // across result sets, so a second pass sees the new state and does not record history
        // again.
        if (strCodEstado.equals(CenManShared.getRevStateAproved())) {
          pCenmanRpRevision.setCodEstado(CenManShared.getRevStateInExecution());
          pCenmanRpRevision.setUpdateDate(new Date(new java.util.Date().getTime()));

          pCenmanRpRevision.setUpdateUser("" + loUserId);
          pCenmanRpRevision.setUpdateProgram(strClassName);
          pCenmanRpRevision.update(conn);
          CenManRPModifyDetailedRevision modifyDataRevision = new
              CenManRPModifyDetailedRevision();
          // History is saved after the update and records the state just set.
          CenManEmWorkOrderHelper.saveRevisionHistoricState( pCenmanRpRevision.getIdRevision(),
                pCenmanRpRevision.getIdResponsable(),
                pCenmanRpRevision.getCodEstado(),
                new Date(new java.util.Date().getTime()), loUserId,
                strClassName, conn);

        }
      }
    }
    querySystem.closeStatements();
  }

  /**
  	 * This method recalculates the dates of the revision with the real
  	 * date
  	 * @param pNewDataWorkOrder CenmanEmOrdenTrabajo object with the previous
  	 *			  data of the w.o.
  	 * @param conn Connection to OCEN database
  	 * @param resourceBundle
   * @throws java.sql.SQLException
   * @throws isf.util.GcqsQuerySystemException
   * @throws CenBusinessRuleException
   * @throws isf.servlets.InvalidRequest
   * @throws isf.persistence.GcgcCorruptedRegisterException
   */
  static void recalculateRealDateToRevision(
      CenmanEmOrdenTrabajo pNewDataWorkOrder,
      java.sql.Connection conn,
      ResourceBundle resourceBundle,
      Request request,
      String strClassName) throws SQLException,
                                  GcqsQuerySystemException,
                                  CenBusinessRuleException,
                                  InvalidRequest,
                                  GcgcCorruptedRegisterException {

    // Real dates, with the revision dates updated too.
    recalculateDateToLevel(pNewDataWorkOrder, conn, resourceBundle,
                           true, _REAL_TYPE_DATE, request, strClassName);

  }

  /**
     * This method recalculates the dates of the revision with the planned
     * date
     * @param pNewDataWorkOrder CenmanEmOrdenTrabajo object with the previous
     *			  data of the w.o.
     * @param conn Connection to OCEN database
   * @param resourceBundle	
   * @throws isf.servlets.InvalidRequest
   * @throws isf.util.GcqsQuerySystemException
   * @throws CenBusinessRuleException
   * @throws java.sql.SQLException
   * @throws isf.persistence.GcgcCorruptedRegisterException
   */
  static void recalculatePreDateToRevision(
      CenmanEmOrdenTrabajo pNewDataWorkOrder,
      java.sql.Connection conn,
      ResourceBundle resourceBundle,
      Request request,
      String strClassName) throws
      InvalidRequest,
      GcqsQuerySystemException,
      CenBusinessRuleException,
      SQLException,
      GcgcCorruptedRegisterException {

    // Predicted dates, with the revision dates updated too.
    recalculateDateToLevel(pNewDataWorkOrder, conn, resourceBundle,
                           true, _PRED_TYPE_DATE, request, strClassName);


  }

  /**
     * This method recalculates the dates of the parent element of the revision with the planned
     * date
     * @param pNewDataWorkOrder CenmanEmOrdenTrabajo object with the previous
     *			  data of the w.o.
     * @param conn Connection to OCEN database
   * @param resourceBundle	
   * @throws SQLException
   * @throws CenBusinessRuleException
   * @throws GcqsQuerySystemException
   * @throws InvalidRequest
   * @throws GcgcCorruptedRegisterException
   */
  static void recalculatePreDateToLevelOne(
      CenmanEmOrdenTrabajo pNewDataWorkOrder,
      java.sql.Connection conn,
      ResourceBundle resourceBundle,
      Request request,
      String strClassName) throws SQLException,
      CenBusinessRuleException,
      InvalidRequest,
      GcqsQuerySystemException,
      GcgcCorruptedRegisterException {

    // Every ancestor returned by the query is widened; only the revision is left alone.
    recalculateDateToLevel(pNewDataWorkOrder, conn, resourceBundle,
                           false, _PRED_TYPE_DATE, request, strClassName);


  }

  /**
   * This method recalculates the dates of the parent element of the revision with the planned
   * date in a decremental mode
   * @param pNewDataWorkOrder CenmanEmOrdenTrabajo object with the previous
   *			  data of the w.o.
   * @param conn Connection to OCEN database
   * @param resourceBundle
   * @throws SQLException
   * @throws CenBusinessRuleException
   * @throws GcqsQuerySystemException
   * @throws GcgcCorruptedRegisterException
   * @throws InvalidRequest
   */
  static void recalculatePreDateToLevelOneDecr(
      CenmanEmOrdenTrabajo pNewDataWorkOrder,
      java.sql.Connection conn,
      ResourceBundle resourceBundle,
      Request request,
      String strClassName) throws SQLException,
      CenBusinessRuleException,
      InvalidRequest,
      GcqsQuerySystemException,
      GcgcCorruptedRegisterException {
    // Every ancestor returned by the query is narrowed; only the revision is left alone.
    recalculateDateToLevelDecr(pNewDataWorkOrder, conn, resourceBundle,
                           false, _PRED_TYPE_DATE, request, strClassName);

  }

  /**
    * This method verifyes that the elements of the revision are between
    * the real dates of the workorder
   * @param pNewDataWorkOrder CenmanEmOrdenTrabajo object with the previous
      *			  data of the w.o.
   * @param conn Connection to OCEN database
   * @param resourceBundle	
   * @param boResultException indicates if the result must be an exception or
   * a simple boolean value
  * @return true if the revision dates is between the workorder else false
   * @throws SQLException
   */
  static boolean verifyRealOtFatherElementDates(
      CenmanEmOrdenTrabajo pNewDataWorkOrder,
      java.sql.Connection conn,
      ResourceBundle resourceBundle,
      boolean boResultException) throws SQLException,
      CenBusinessRuleException {
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
    CenmanRpElementos pCenmanRpElementos = new CenmanRpElementos();
    pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, pNewDataWorkOrder.getIdOt());
    CenManVerifications.verifyReadTable(pCenmanEmOrdenTrabajo, resourceBundle);
    // When either stored real date is missing, nothing is checked and true is returned.
    if (!pCenmanEmOrdenTrabajo.isNullFecRealInicioTs() &&
        !pCenmanEmOrdenTrabajo.isNullFecRealFinalTs()) {
      long loIdPadreRev = pNewDataWorkOrder.getIdPadreRev();
      pCenmanRpElementos = CenmanRpElementos.read(conn, loIdPadreRev);
      CenManVerifications.verifyReadTable(pCenmanRpElementos, resourceBundle);
      // The work order dates come from the stored row, whereas the predicted check uses the dates
      // in the argument.
      Date daOtInf = new Date(pCenmanEmOrdenTrabajo.getFecRealInicioTs().getTime());
      Date daOtSup = new Date(pCenmanEmOrdenTrabajo.getFecRealFinalTs().getTime());
      Date daRevInf = pCenmanRpElementos.getFecRealInicio();
      Date daRevSup = pCenmanRpElementos.getFecRealFinal();
      boolean boBetween = false;
      // If the parent element lacks either real date, the check fails.
      if (daOtInf != null && daOtSup != null &&
          daRevInf != null && daRevSup != null) {
        boBetween = CenManVerifications.
            verifyIntervalDates(daOtInf, daOtSup, daRevInf,
                                daRevSup, resourceBundle);
      }
      // With boResultException, a failure throws code -100 with the same bundle text as both
      // message and detail; otherwise false is returned.
      if (boResultException) {
        if (!boBetween) {
          throw new CenBusinessRuleException( -100,
                                             resourceBundle.getString(
              _BETWEEN_REAL_DATE),
                                             resourceBundle.getString(
              _BETWEEN_REAL_DATE));
        }
      }
      else {
        if (!boBetween) {
          return false;
        }
      }
    }
    return true;
  }

  /**
       * This method verifyes that the elements of the revision are between
       * the predicted dates of the workorder
     * @param pNewDataWorkOrder CenmanEmOrdenTrabajo object with the previous
        *			  data of the w.o.
     * @param conn Connection to OCEN database
     * @param resourceBundle
     * @param boResultException indicates if the result must be an exception or
     * a simple boolean value
    * @return true if the revision dates is between the workorder else false
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
  static boolean verifyPredictedOtFaherElementDates(
      CenmanEmOrdenTrabajo pNewDataWorkOrder,
      java.sql.Connection conn,
      ResourceBundle resourceBundle,
      boolean boResultException) throws SQLException,
      CenBusinessRuleException {
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
    CenmanRpElementos pCenmanRpElementos = new CenmanRpElementos();
    // The stored row is read only so verifyReadTable can check it; the compared dates come from
    // the argument.
    pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, pNewDataWorkOrder.getIdOt());
    CenManVerifications.verifyReadTable(pCenmanEmOrdenTrabajo, resourceBundle);
    Log.getInstance().trace("Nueva ot     :"+pNewDataWorkOrder);
    Log.getInstance().trace("fec_ini nula?:"+pNewDataWorkOrder.isNullFecPrevInicioTs());
    Log.getInstance().trace("fec_ini      :"+pNewDataWorkOrder.getFecPrevInicioTs());
    Log.getInstance().trace("fec_fin nula?:"+pNewDataWorkOrder.isNullFecPrevFinalTs());
    Log.getInstance().trace("fec_fin      :"+pNewDataWorkOrder.getFecPrevFinalTs());
    // When either predicted date in the argument is missing, nothing is checked and true is
    // returned.
    if (pNewDataWorkOrder.getFecPrevInicioTs() != null &&
        pNewDataWorkOrder.getFecPrevFinalTs() != null) {
      long loIdPadreRev = pNewDataWorkOrder.getIdPadreRev();
      pCenmanRpElementos = CenmanRpElementos.read(conn, loIdPadreRev);
      CenManVerifications.verifyReadTable(pCenmanRpElementos, resourceBundle);
      Date daOtInf = new Date(pNewDataWorkOrder.getFecPrevInicioTs().getTime());
      Date daOtSup = new Date(pNewDataWorkOrder.getFecPrevFinalTs().getTime());
      Date daRevInf = pCenmanRpElementos.getFecPrevInicio();
      Date daRevSup = pCenmanRpElementos.getFecPrevFinal();
      boolean boBetween = true;
      Log.getInstance().trace("ot inf"+daOtInf);
      Log.getInstance().trace("ot sup"+daOtSup);
      Log.getInstance().trace("el inf"+daRevInf);
      Log.getInstance().trace("el sup"+daRevSup);
      // A parent element missing either predicted date fails the check.
      if (daRevInf != null && daRevSup != null) {
        boBetween = CenManVerifications.
            verifyIntervalDates(daOtInf, daOtSup, daRevInf,
                                daRevSup, resourceBundle);
      }else
        boBetween=false;
      if (boResultException) {
        if (!boBetween) {
          throw new CenBusinessRuleException( -100,
                                             resourceBundle.getString(
              _BETWEEN_PREDICTED_DATE),
                                             resourceBundle.getString(
              _BETWEEN_PREDICTED_DATE));
        }
      }
      else {
        if (!boBetween) {
          Log.getInstance().trace("Devuelve false");
          return false;
        }
      }
    }
    Log.getInstance().trace("Devuelve true");
    return true;
  }

  /**
     * This method verifying the identifier of the parents of the workorder and
     * the input workoder are equal.
    * @param pNewDataWorkOrder CenmanEmOrdenTrabajo object with the data of the input w.o.
    * @param conn Connection to OCEN database
    * @param resourceBundle	
    * @return true is the parents are equal
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
  static boolean equalOtFatherToFatherInput(
      CenmanEmOrdenTrabajo pNewDataWorkOrder,
      java.sql.Connection conn,
      ResourceBundle resourceBundle) throws SQLException,
      CenBusinessRuleException {
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
    pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, pNewDataWorkOrder.getIdOt());
    CenManVerifications.verifyReadTable(pCenmanEmOrdenTrabajo, resourceBundle);
    // Both the stored parent id and the incoming one must be set. If either is null the method
    // throws instead of returning false.
    if (!pCenmanEmOrdenTrabajo.isNullIdPadreRev() &&
        !pNewDataWorkOrder.isNullIdPadreRev()) {
      long loIdFatherOt = pCenmanEmOrdenTrabajo.getIdPadreRev();
      long loNewIdFatherOt = pNewDataWorkOrder.getIdPadreRev();
      if (loIdFatherOt == loNewIdFatherOt) {
        return true;
      }
      else
        return false;
    }
    else {
      throw new CenBusinessRuleException( -100,
                                         resourceBundle.getString(
          _OT_FATHER_TO_INPUT_EQUAL_NULL),
                                         resourceBundle.getString(
          _OT_FATHER_TO_INPUT_EQUAL_NULL));
    }
  }

  /**
  	 * Verify if the state of the elemnt:state is equal the state
  	 * of the element father of the workorder pNewDataWorkOrder
   * @param pNewDataWorkOrder CenmanEmOrdenTrabajo object with the previous
	   *			  data of the w.o.
   * @param resourceBundle
   * @param conn 	Connection to database
   * @param strState 	String with the state
   * @param boResultException
   * @param request
   * @return boolean true if the state of the fahter and elemnt  are equal
  	 * @throws SQLException 
  	 * @throws InvalidRequest 
   * @throws GcqsQuerySystemException 
  	 */
  static boolean verifyFatherElementState(CenmanEmOrdenTrabajo
                                          pNewDataWorkOrder, ResourceBundle
                                          resourceBundle,
                                          java.sql.Connection
                                          conn,
                                          String strState, boolean
                                          boResultException,
                                          Request request) throws
      SQLException, CenBusinessRuleException,
      InvalidRequest, GcqsQuerySystemException {
    CenmanRpElementos pCenmanRpElementos = new CenmanRpElementos();
    boolean boState = verifyDatabaseFatherElementState(pNewDataWorkOrder,
        resourceBundle,
        strState, conn
        );

    String strMethodName = _QUERY_FOR_VERIFY_ELEMFATHER_STATE;
    String strUserName = request.getUser().getName();
    String strLanguage = request.getLanguage().getLanguageCode();
    String strCountry = request.getCountry().getCountryCode();
    long loUserId = request.getUser().getId();
    long loProfileId = request.getProfile().getId();

    // Here strState is a state the parent must not be in. With boResultException the method throws
    // when the parent has that state and returns false otherwise. Without it, a match returns
    // true.
    if (boResultException) {
      if (boState) {
        // The description query runs only when the exception is about to be thrown.
        String strDesState = CenManMethodShared.returnDescription(strState,
            strMethodName,
            strUserName,
            strLanguage,
            strCountry,
            loUserId,
            loProfileId,
            resourceBundle, conn
            );
        Object[] obInputArgs = new Object[1];
        obInputArgs[0] = strDesState;

        // The bundle must be a CenManResourceBundle, because the message takes the state
        // description as a format argument.
        throw new CenBusinessRuleException( -100,
                                           ( (CenManResourceBundle)
                                            resourceBundle).getString(
            CenManEmRevisionFatherElementOperations.
            _MESSAGE_REV_FATHER_STATE,
            obInputArgs),
                                           ( (CenManResourceBundle)
                                            resourceBundle).getString(
            CenManEmRevisionFatherElementOperations.
            _MESSAGE_REV_FATHER_STATE,
            obInputArgs));

      }
    }
    else {
      if (boState) {
        return true;
      }
    }
    return false;
  }

  /**
     * Verify if the state of the elemnt:state is equal the state
     * of the element father of the workorder pNewDataWorkOrder
     * @param pNewDataWorkOrder CenmanEmOrdenTrabajo wo data
     * @param resourceBundle
     * @param strState String wit vakue of the state
     * @return boolean true if the state of the element father is equal:
     * strstate false else
     * @throws SQLException
     */
  private static boolean verifyDatabaseFatherElementState(
      CenmanEmOrdenTrabajo pNewDataWorkOrder, ResourceBundle resourceBundle,
      String strState, java.sql.Connection conn) throws SQLException,
      CenBusinessRuleException {
    String strElementState;
    // A null work order throws with the OtDataNull message instead of returning false.
    if (pNewDataWorkOrder != null) {
      CenmanRpElementos pCenmanRpElementos = new CenmanRpElementos();
      pCenmanRpElementos = CenmanRpElementos.read(conn, pNewDataWorkOrder.getIdPadreRev());
      CenManVerifications.verifyReadTable(pCenmanRpElementos, resourceBundle);
      strElementState = pCenmanRpElementos.getCodEstado();
      // The state codes must match exactly, case included.
      if (strElementState.equals(strState)) {
        return true;
      }
    }
    else
      throw new CenBusinessRuleException( -100, resourceBundle.getString(_OT_DATA_NULL),
                                         resourceBundle.getString(_OT_DATA_NULL));

    return false;
  }

  /**
     * This method verify that if the workorder has a executor service
     * it is the same that the one the father element of the wo
    * @param pNewDataWorkOrder CenmanEmOrdenTrabajo object with the previous
       *			  data of the w.o.
     * @param conn Connection to database.
     * @param resourceBundle
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
  static void verifyExecutorService(CenmanEmOrdenTrabajo pNewDataWorkOrder,
                                    java.sql.Connection conn,
                                    ResourceBundle resourceBundle) throws
      SQLException, CenBusinessRuleException {
    CenmanRpElementos pCenmanRpElementos = new CenmanRpElementos();
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
    pCenmanRpElementos = CenmanRpElementos.read(conn, pNewDataWorkOrder.getIdPadreRev());
    pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, pNewDataWorkOrder.getIdOt());
    CenManVerifications.verifyReadTable(pCenmanRpElementos, resourceBundle);
    CenManVerifications.verifyReadTable(pCenmanEmOrdenTrabajo, resourceBundle);

    // If either executor service code is null there is nothing to compare, and the check passes.
    if (!pCenmanRpElementos.isNullCodServEjec() &&
        !pCenmanEmOrdenTrabajo.isNullCodServEjec()) {
      String strCodSeEjRevision = pCenmanRpElementos.getCodServEjec();
      String strCodSeEjOt = pCenmanEmOrdenTrabajo.getCodServEjec();
      // Both codes are set here, so any difference, case included, throws code -100.
      if (!strCodSeEjRevision.equals(strCodSeEjOt)) {
        throw new CenBusinessRuleException( -100,
                                           resourceBundle.getString(
            _SERV_EJEC_FATHER_OT),
                                           resourceBundle.getString(
            _SERV_EJEC_FATHER_OT));
      }
    }
  }

  /**
   * This method verifies that the father element is not flagged as without cost
   * @param pNewDataWorkOrder CenmanEmOrdenTrabajo wo data
   * @param conn Connection to database.
   * @param resourceBundle
   * @throws CenBusinessRuleException 
   * @throws SQLException 
   */
  static void verifyFatherCost(CenmanEmOrdenTrabajo pNewDataWorkOrder,
                               java.sql.Connection conn,
                               ResourceBundle resourceBundle) throws CenBusinessRuleException, SQLException {
    CenmanRpElementos pCenmanRpElementos = new CenmanRpElementos();
    pCenmanRpElementos = CenmanRpElementos.read(conn, pNewDataWorkOrder.getIdPadreRev());
    CenManVerifications.verifyReadTable(pCenmanRpElementos, resourceBundle);
    // A null flag counts as not flagged and passes.
    if (!pCenmanRpElementos.isNullFlgSinCoste()) {
      if (pCenmanRpElementos.getFlgSinCoste()) {
        throw new CenBusinessRuleException( -100,
                                           resourceBundle.getString(
            _FATHER_FLAG_WITHOUT_COST),
                                           resourceBundle.getString(
            _FATHER_FLAG_WITHOUT_COST));
      }
    }
  }
}
