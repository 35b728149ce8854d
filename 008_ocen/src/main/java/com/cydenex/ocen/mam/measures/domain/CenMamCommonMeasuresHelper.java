/*
 * Creates and updates measure records, the formula rows attached to them and the dependence rows
 * that link a measure to the measures its formulas reference, all through the connection reached
 * from an ExecuteObject or passed in. Measures are saved either from a group measure and subtype
 * or from an update request. Formula SQL is parsed into measure ids, which updateDependences
 * writes as dependence rows and CenMamMeasuresHelper turns into a calculate order. A changed order
 * is pushed to dependent measures by updateCalculateOrderWithDep, and FC and FV flags are
 * recomputed over the same dependence graph.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormData;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulExprHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulaHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFReplaceForHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.persistence.CenmamActiveEntry;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeaProperty;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeaSubtype;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeasure;
import com.cydenex.ocen.mam.measures.persistence.CenmamInstantMeasurFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresDependences;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamTypeGroupMeasure;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasuresUpdateRequest;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasuresUpdateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;



/**
 * Holds no state: every method is static and works only on its arguments, on the rows it reads,
 * and on the connection and bundle it is given directly or through ExecuteObject.
 */
public class CenMamCommonMeasuresHelper {
  /**
   * Error code for the CenBusinessRuleException instances built directly here, for a corrupted
   * register and for a formula that references its own measure.
   */
  private static final int _ERROR_BUSSINES_CODE = -100;

  /**
   * Written into the update-program column by the group-based saveCommonData and by
   * activeDesactiveElement; other methods stamp the same text held in a local, or the service
   * class name.
   */
  private static final String _UPDATE_PROGRAM = "com.cydenex.ocen.mam.measures.domain.CenMamCommonMeasuresHelper";

  /**
   * Length each of the three parts of a generated measure description is cut to; with the start
   * index below, substring(0, 30) keeps the first 30 characters.
   */
  private static final int _MAX_NUMBER_CHARACTER = 30;

  /**
   * Start index for those description substrings.
   */
  private static final int _MIN_NUMBER_CHARACTER = 0;

  /**
   * Passed with _UPDATE to CenMamTreatExceptions when an SQL error occurs while saving measures or
   * dependences.
   */
  private static final String _TABLE_NAME_MEASURES = "CENMAMMEASURES";

  /**
   * Same role for SQL failures while saving the measure-formula row in the group-based
   * saveCalculateData.
   */
  private static final String _TABLE_NAME_MEASURES_FORM = "CENMAMMEASURESFORMULA";

  /**
   * Operation name passed to the exception translator alongside the table names above.
   */
  private static final String _UPDATE = "Update";

  /**
   * Bundle key whose message is used when a corrupted-register error is converted in the FC and FV
   * flag updates.
   */
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

  /**
   * Initial capacity of the Vectors created here; it only sizes the backing array, and the lists
   * grow past it.
   */
  private static final int _INITIAL_SIZE = 10;

  /**
   * Bundle key for the error raised by updateDependences when a formula lists the measure itself
   * among its dependences.
   */
  private static final String _FORM_VALID_SAME = "ErrorSameMeasureForm";


  /**
   * Creates or updates the measure-formula row that links measure loIdMeasure to the subtype's
   * formula. The existing row is looked up by the measure and idFormulaOld, ordered by
   * ID_M_FORMULA, and the first match is reused; otherwise a new id is drawn and the row is
   * inserted. The row is then pointed at pSubtype.getIdFormula(), so replacing a subtype's formula
   * rewrites the old row instead of adding a second one.
   */
  public static void saveCalculateData(long loIdMeasure, CenmamGroupMeaSubtype pSubtype, long idFormulaOld,
          ExecuteObject object) throws CenBusinessRuleException {
      CenmamMeasuresFormula pMeasureFor = new CenmamMeasuresFormula();
      CenbdtFor pFormula = null;
      String strForExpr = null;
      String strClassName = "com.cydenex.ocen.mam.measures.domain.CenMamCommonMeasuresHelper";
      Date datToday = new Date((new java.util.Date()).getTime());
      StringBuffer buffStrSQL = new StringBuffer(50);
      List listAux = new ArrayList();
      long llid = -1;
      boolean booAlta = false;
      try {
          String strUserId = Long.toString(object.getRequest().getUser().getId());
          Connection conn = object.getConnection();
          buffStrSQL.append("id_measure = " + loIdMeasure +
                            " and id_formula = " + idFormulaOld);
          // The search condition is plain text built from the two numeric ids.
          listAux = CenmamMeasuresFormula.search(conn,
                                                 buffStrSQL.toString(),
                                                 "ID_M_FORMULA");
          if (!listAux.isEmpty()) {
              pMeasureFor = (CenmamMeasuresFormula)listAux.get(0);
              llid = pMeasureFor.getIdMFormula();
          }
          // llid stays -1 when the search is empty, and a found row with a non-positive id is
          // treated as absent too, so both cases take the insert path.
          if (llid <= 0) {
              pMeasureFor = new CenmamMeasuresFormula();
              pMeasureFor.newId(conn);
              booAlta = true;
          }
          pMeasureFor.setIdMeasure(loIdMeasure);
          pMeasureFor.setIdFormula(pSubtype.getIdFormula());
          // The formula is read by its new id; if no such formula exists, flgAverage keeps
          // whatever value the row object already had.
          pFormula = CenbdtFor.read(object.getConnection(), pSubtype.getIdFormula());
          if (pFormula != null) {
              strForExpr = pFormula.getDesIdiSql();
              // A plain substring test on the formula SQL: a match of any one of the average,
              // accumulated or weighted-average evaluator tokens anywhere in the text sets
              // flgAverage.
              if (strForExpr.indexOf(CenBdiBdmEFShared.getEvaluatorAverage()) >= 0 ||
                  strForExpr.indexOf(CenBdiBdmEFShared.getEvaluatorAccumulated()) >=
                  0 ||
                  strForExpr.indexOf(CenBdiBdmEFShared.getEvaluatorWeightedAverage()) >=
                  0) {
                  pMeasureFor.setFlgAverage(true);
              } else {
                  pMeasureFor.setFlgAverage(false);
              }
          }
          // Update audit fields are written on both paths; the create date is set only for a new
          // row.
          pMeasureFor.setUpdateDateExtended(datToday);
          pMeasureFor.setUpdateUser(strUserId);
          pMeasureFor.setUpdateProgram(strClassName);
          if (booAlta) {
              pMeasureFor.setCreateDateExtended(datToday);
              pMeasureFor.insert(conn);
          } else {
              pMeasureFor.update(conn);
          }
      } catch (InvalidRequest e) {
          // Each checked failure is rethrown as a CenBusinessRuleException built with the
          // request's bundle; SQL errors also carry the operation and the formula table name.
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle());
      } catch (SQLException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle(),
                                                               _UPDATE,
                                                               _TABLE_NAME_MEASURES_FORM);
      } catch (GcgcCorruptedRegisterException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle());
      }
  }

  /**
   * Builds and inserts a new measure for one property value and subtype of a group measure,
   * copying limits, unit, constants, periodicity and last measure date from the group.
   * oCenMamDataPropertyType supplies maps from value ids to property and type codes, and from
   * codes to descriptions; these give the parameter id and the description. A formula source also
   * writes its VC dependences before the insert. Returns the inserted measure so callers can go on
   * to save its formula and dependences.
   */
  public static CenmamMeasures saveCommonData(CenmamGroupMeasure pGroupMea,
                                              CenmamGroupMeaSubtype pSubtype,
                                              CenMamDataPropertyType oCenMamDataPropertyType,
                                              String idValueProp,
                                              boolean activeProperty,
                                              ExecuteObject object) throws CenBusinessRuleException,
                                                                           GcgcCorruptedRegisterException {

      String dsProperty = "";
      String dsSubtype = "";
      String codProperty = "-1";
      String codType = "-1";
      String sdes = "";
      String strKey = "";

      CenmamMeasures pMeasure = null;
      Date datToday = new Date((new java.util.Date()).getTime());

      try {
          String strUserId = Long.toString(object.getRequest().getUser().getId());
          Connection conn = object.getConnection();

          // The id is drawn first because updateVCAndDependences below writes dependence rows
          // keyed by it before the measure row itself is inserted at the end.
          pMeasure = new CenmamMeasures();
          pMeasure.newId(conn);
          pMeasure.setDescription("");
          pMeasure.setIdSecuencialElementos("");
          pMeasure.setLimitUp(pGroupMea.getLimitUp());
          pMeasure.setLimitDown(pGroupMea.getLimitDown());
          // The parameter id comes from the feature-property map under the key idValueProp + "_" +
          // getFeatureCaracFuelMam(); with no map or no entry for that key, the parameter is
          // stored as null.
          strKey =
                  idValueProp + "_" + CenMamShared.getFeatureCaracFuelMam();
          if (oCenMamDataPropertyType.getHFeatureProperty() != null &&
              oCenMamDataPropertyType.getHFeatureProperty().containsKey(strKey)) {
              pMeasure.setIdParameter((String)oCenMamDataPropertyType.getHFeatureProperty().get(strKey));
          } else {
              pMeasure.setNullIdParameter();
          }
          pMeasure.setNullIdParamType();
          pMeasure.setNullNPeriodsDateShow();
          if (pGroupMea.getIdUnit() == null) {
              pMeasure.setNullIdUnit();
          } else {
              pMeasure.setIdUnit(pGroupMea.getIdUnit());
          }
          pMeasure.setNullIdMethod();
          pMeasure.setNullIdFc();
          pMeasure.setConstAddValue(pGroupMea.getConstAddValue());
          pMeasure.setConstMulValue(pGroupMea.getConstMulValue());
          // Only formula and constant subtypes assign a source here; for any other source type the
          // value is whatever the new CenmamMeasures object already holds, and the checks below
          // compare against that.
          if (pSubtype.getCodTypeSource().equals(CenMamShared.getTypeGroupSourceFor())) {
              pMeasure.setSourceValue(CenMamShared.getSourceFormula());
          } else if (pSubtype.getCodTypeSource().equals(CenMamShared.getTypeGroupSourceConst())) {
              pMeasure.setSourceValue(CenMamShared.getSourceConstant());
          }

          // BDM and formula measures get periodicity 1 in the group's units, and both the last
          // measure date and the last corrected date start from the group's last measure date;
          // every other source is marked as having no periodicity.
          if (pMeasure.getSourceValue().equals(CenMamShared.getSourceBdm()) ||
              pMeasure.getSourceValue().equals(CenMamShared.getSourceFormula())) {
              pMeasure.setPeriodicity(1l);
              pMeasure.setPeriodicityUnits(pGroupMea.getPeriodicityUnits());
              pMeasure.setLastDateMeasureTs(new Timestamp(pGroupMea.getLastDateMeasureTs().getTime()));
              pMeasure.setLastDateMeaCorrTs(new Timestamp(pGroupMea.getLastDateMeasureTs().getTime()));
          } else {
              pMeasure.setPeriodicityUnits(CenMamShared.getNoPeriodicity());
          }

          // Formula measures attach or clear their VC formula and VC dependence rows now, using
          // the source and periodicity just set.
          if (pMeasure.getSourceValue().equals(CenMamShared.getSourceFormula())) {
              updateVCAndDependences(pSubtype, pMeasure, object);
          }

          // Constant measures get calculate order 1 here; formula measures get theirs from the
          // dependence lists in saveCalculateDependences.
          if (pMeasure.getSourceValue().equals(CenMamShared.getSourceConstant())) {
              pMeasure.setCalculateOrder(1);
          }

          // The measure is active only when the property is active and the subtype is active;
          // either one off leaves it inactive.
          if (activeProperty) {
              if (pSubtype.getActive()) {
                  pMeasure.setActive(true);
              } else {
                  pMeasure.setActive(false);
              }
          } else {
              pMeasure.setActive(false);
          }


          pMeasure.setNPeriodsDateShow(pGroupMea.getNPeriodsDateShow());
          pMeasure.setUpdateDateExtended(datToday);
          pMeasure.setUpdateUser(strUserId);
          pMeasure.setUpdateProgram(_UPDATE_PROGRAM);

          // The property value id maps to a property code, and the subtype's value type id, turned
          // into a string with + "", maps to a type code; each code then maps to its description.
          codProperty =
                  (String)oCenMamDataPropertyType.getHChangeValueToProperty().get(idValueProp);
          codType =
                  (String)oCenMamDataPropertyType.getHChangeValueToType().get(pSubtype.getIdValueType() +
                                                                              "");

          dsProperty =
                  (String)oCenMamDataPropertyType.getHtDesProperty().get(codProperty);
          dsSubtype =
                  (String)oCenMamDataPropertyType.getHtDesType().get(codType);

          // The description joins the group description, property description and subtype
          // description with " - ", each cut to its first 30 characters, so with all three present
          // it is at most 96 characters. Example: a 40-character group name, property "Flow" and
          // subtype "Max" give the first 30 characters of the name followed by " - Flow - Max".
          sdes = "";
          if (pGroupMea.getDescription() != null &&
              pGroupMea.getDescription().length() > _MAX_NUMBER_CHARACTER) {
              sdes =
                      pGroupMea.getDescription().substring(_MIN_NUMBER_CHARACTER,
                                                           _MAX_NUMBER_CHARACTER);
          } else {
              sdes = pGroupMea.getDescription();
          }

          if (dsProperty != null && dsProperty.length() > _MAX_NUMBER_CHARACTER) {
              sdes =
                      sdes + " - " + dsProperty.substring(_MIN_NUMBER_CHARACTER,
                                                          _MAX_NUMBER_CHARACTER);
          } else {
              sdes = sdes + " - " + dsProperty;
          }

          if (dsSubtype != null && dsSubtype.length() > _MAX_NUMBER_CHARACTER) {
              sdes =
                      sdes + " - " + dsSubtype.substring(_MIN_NUMBER_CHARACTER,
                                                         _MAX_NUMBER_CHARACTER);
          } else {
              sdes = sdes + " - " + dsSubtype;
          }
          pMeasure.setDescription(sdes);

          // The node link is set before the insert, so the row is written once with every field in
          // place.
          pMeasure.setIdSecuencialElementos(pGroupMea.getIdNodeMeasure());
          pMeasure.setCreateDateExtended(datToday);
          pMeasure.insert(conn);

          return pMeasure;

      } catch (InvalidRequest e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle());
      } catch (SQLException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle(),
                                                               _UPDATE,
                                                               _TABLE_NAME_MEASURES);
      }
  }

  /**
   * Keeps a formula-source measure's VC formula and VC dependence rows in line with the subtype.
   * When the subtype has a VC formula, its id is stored on the measure, and the measures that
   * formula's SQL references become VC dependence rows carrying the measure's periodicity. When
   * the subtype has none, the VC formula is cleared and existing VC dependence rows are deleted.
   * Measures of any other source are left untouched, and the measure object is changed but not
   * saved here.
   */
  public static void updateVCAndDependences(CenmamGroupMeaSubtype pSubtype,
                                            CenmamMeasures pMeasure,
                                            ExecuteObject object) throws CenBusinessRuleException,
                                                                         InvalidRequest,
                                                                         GcgcCorruptedRegisterException,
                                                                         SQLException {
      List vIdMeasuresDep = null;
      CenbdtFor pFormula = null;
      CenMamBatchSessionObject sessionObject = null;

      if (!pSubtype.isNullIdFormulaVc() &&
          pMeasure.getSourceValue().equals(CenMamShared.getSourceFormula())) {
          pMeasure.setIdFormulaVc(pSubtype.getIdFormulaVc());
          pFormula =
                  CenbdtFor.read(object.getConnection(), pSubtype.getIdFormulaVc());
          // If the VC formula record is missing, the id is still stored on the measure but no
          // dependence rows change.
          if (pFormula != null) {
              // The batch session object wraps connection, session and bundle for the expression
              // parser; the reference is dropped right after the ids are loaded.
              sessionObject =
                      new CenMamBatchSessionObject(object.getConnection(), object.getSession(),
                                                   object.getBundle());

              vIdMeasuresDep =
                      CenMamFormulaHelper.loadParameterFromExpression(pFormula.getDesIdiSql(),
                                                                      pMeasure.getIdMeasure(),
                                                                      sessionObject);
              sessionObject = null;

              // Passing true marks these as VC dependences, so only earlier VC rows of this
              // measure are replaced.
              updateDependences(pMeasure.getIdMeasure(),
                                vIdMeasuresDep,
                                pMeasure.getPeriodicity(),
                                pMeasure.getPeriodicityUnits(),
                                pFormula.getDesIdiSql(), true,
                                object.getBundle(), object.getConnection(),
                                Long.toString(object.getRequest().getUser().getId()));
          }


      } else if (pMeasure.getSourceValue().equals(CenMamShared.getSourceFormula())) {
          // Reached when the subtype has no VC formula; the source test is repeated so non-formula
          // measures stay unchanged.
          pMeasure.setNullIdFormulaVc();
          deleteDependences(pMeasure.getIdMeasure(), true,
                            object.getConnection());

      }
  }

  /**
   * Writes the calculation dependences of a measure built from a group subtype and sets its
   * calculate order. The subtype formula's SQL is parsed into referenced measure ids, passed
   * through updateDepMeasuresGrouping for group-level references, and written as non-VC dependence
   * rows. With groupDep, the card dependences gathered along the way are also saved against the
   * group measure. The VC formula's ids are then added only for computing the order. Nothing
   * happens when the subtype's formula cannot be read.
   */
  public static void saveCalculateDependences(CenmamGroupMeasure pGroupMea,
                                              CenmamGroupMeaSubtype pSubtype,
                                              CenmamMeasures pMeasure,
                                              boolean groupDep,
                                              CenMamDataPropertyType oCenMamDataPropertyType,
                                              String idValueProp,
                                              ExecuteObject object) throws CenBusinessRuleException {
      List vIdMeasuresDep = new Vector(_INITIAL_SIZE);
      List vIdMeasuresDepVC = null;
      List vIdPropertyCard = new Vector(_INITIAL_SIZE);
      List vIdMeasuresCard = new Vector(_INITIAL_SIZE);
      CenMamBatchSessionObject sessionObject = null;

      String strExpressionVC = null;

      CenbdtFor pFormula = null;
      CenbdtFor pFormulaVC = null;
      long llCalculateOrder = 0;

      try {

          Connection conn = object.getConnection();


          pFormula =
                  CenbdtFor.read(conn, pSubtype.getIdFormula());

          if (pFormula != null) {
              sessionObject =
                      new CenMamBatchSessionObject(object.getConnection(), object.getSession(),
                                                   object.getBundle());

              vIdMeasuresDep =
                      CenMamFormulaHelper.loadParameterFromExpression(pFormula.getDesIdiSql(),
                                                                      pMeasure.getIdMeasure(),
                                                                      sessionObject);
              sessionObject = null;
              // The same list objects are handed over, so whatever the grouping step adds to them
              // is used by the writes below. getCodForMod() + "" turns the formula mode into the
              // string that is compared with the group formula type.
              updateDepMeasuresGrouping(pFormula.getDesIdiSql(),
                                        pFormula.getCodForMod() + "",
                                        vIdMeasuresDep,
                                        vIdPropertyCard,
                                        vIdMeasuresCard,
                                        pMeasure.getIdMeasure(),
                                        pMeasure.getIdSecuencialElementos(),
                                        pSubtype,
                                        object.getConnection(),
                                        object.getBundle(),
                                        oCenMamDataPropertyType,
                                        idValueProp);
              if (groupDep) {
                  CenMamCommonMeasuresDependencesHelper.updateDependencesCard(pMeasure.getIdMeasure(),
                                                                              vIdMeasuresCard,
                                                                              vIdPropertyCard,
                                                                              object.getConnection(),
                                                                              pGroupMea.getIdGroupMeasure(),
                                                                              Long.toString(object.getRequest().getUser().getId()),
                                                                              object.getBundle());
              }

              // Rows are written before the VC ids are appended below, so VC references never
              // become calculation dependence rows here.
              updateDependences(pMeasure.getIdMeasure(), vIdMeasuresDep,
                                pMeasure.getPeriodicity(),
                                pMeasure.getPeriodicityUnits(),
                                pFormula.getDesIdiSql(),
                                false, object.getBundle(),
                                object.getConnection(),
                                Long.toString(object.getRequest().getUser().getId()));
              // The VC formula is used only when it exists and its SQL text is non-empty.
              if (!pSubtype.isNullIdFormulaVc()) {
                  pFormulaVC =
                          CenbdtFor.read(conn, pSubtype.getIdFormulaVc());
                  if (pFormulaVC != null &&
                      pFormulaVC.getDesIdiSql() != null &&
                      !pFormulaVC.getDesIdiSql().equals("")) {
                      strExpressionVC = pFormulaVC.getDesIdiSql();
                      sessionObject =
                              new CenMamBatchSessionObject(object.getConnection(), object.getSession(),
                                                           object.getBundle());

                      vIdMeasuresDepVC =
                              CenMamFormulaHelper.loadParameterFromExpression(strExpressionVC,
                                                                              pMeasure.getIdMeasure(),
                                                                              sessionObject);

                      // A measure referenced by both formulas appears twice in the list used for
                      // the order.
                      for (int index = 0; index < vIdMeasuresDepVC.size();
                           index++) {
                          vIdMeasuresDep.add(vIdMeasuresDepVC.get(index));
                      }
                  }
              }


              // Example: formula ids [5, 7] and VC id [9] give rows for 5 and 7, and an order
              // computed from [5, 7, 9].
              llCalculateOrder =
                      CenMamMeasuresHelper.calculateCalculateOrder(vIdMeasuresDep,
                                                                   object);

              // Both branches save the new order; only a changed or previously null order also
              // triggers updateCalculateOrderWithDep, so dependent measures are revisited only
              // when needed.
              if (!pMeasure.isNullCalculateOrder() &&
                  pMeasure.getCalculateOrder() == llCalculateOrder) {
                  pMeasure.setCalculateOrder(llCalculateOrder);
                  pMeasure.update(conn);
              } else {

                  pMeasure.setCalculateOrder(llCalculateOrder);
                  pMeasure.update(conn);
                  updateCalculateOrderWithDep(pMeasure.getIdMeasure(), object);
              }
          }


      } catch (InvalidRequest e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle());
      } catch (SQLException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle(),
                                                               _UPDATE,
                                                               _TABLE_NAME_MEASURES);
      } catch (GcgcCorruptedRegisterException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle());
      }
  }


  /**
   * Pushes a calculate-order change upward through the dependence rows. Each row whose
   * ID_MEASURE_DEP is loIdMeasure names a measure that uses it; that measure's order is recomputed
   * from every id it depends on, saved when null or different, and the walk continues from it.
   * Along each path the recursion stops as soon as a recomputed order equals the stored one.
   * Example: if 3 uses 2 and 2 uses 1, a call for 1 recomputes 2, and recomputes 3 only if 2
   * changed.
   */
  public static void updateCalculateOrderWithDep(long loIdMeasure,
                                                 ExecuteObject object) throws SQLException,
                                                                              CenBusinessRuleException,
                                                                              GcgcCorruptedRegisterException {
      List vDependences = null;
      List vFormulaDep = null;
      CenmamMeasures pMeasure = null;
      long llCalculateOrder = 0;
      long depMeasure = 0;

      vDependences =
              CenmamMeasuresDependences.search(object.getConnection(), "ID_MEASURE_DEP = " +
                                               loIdMeasure, "");

      // The null test in the loop condition lets a null search result end the loop at once.
      for (int i = 0; vDependences != null && i < vDependences.size(); i++) {
          depMeasure =
                  ((CenmamMeasuresDependences)vDependences.get(i)).getIdMeasure();
          pMeasure = CenmamMeasures.read(object.getConnection(), depMeasure);

          // A null result means the measure has no dependence rows, so an empty list is used to
          // compute its order.
          vFormulaDep = obtainDependencesByDependences(depMeasure, object);
          if (vFormulaDep == null) {
              vFormulaDep = new Vector();
          }
          llCalculateOrder =
                  CenMamMeasuresHelper.calculateCalculateOrder(vFormulaDep, object);

          if (pMeasure.isNullCalculateOrder() ||
              pMeasure.getCalculateOrder() != llCalculateOrder) {
              pMeasure.setCalculateOrder(llCalculateOrder);
              pMeasure.update(object.getConnection());
              updateCalculateOrderWithDep(depMeasure, object);
          }
      }

  }


  /**
   * Returns the ids, as Long, of every measure loIdMeasure depends on, read from its dependence
   * rows whatever their VC flag, so an id in both a VC and a calculation row appears twice.
   * Returns null, not an empty list, when there are no rows.
   */
  private static List obtainDependencesByDependences(long loIdMeasure,
                                                     ExecuteObject object) throws SQLException,
                                                                                  CenBusinessRuleException {
      List vDependences = null;
      List vMeaDep = null;
      CenmamMeasuresDependences pDep = null;

      vMeaDep =
              CenmamMeasuresDependences.search(object.getConnection(), "ID_MEASURE = " +
                                               loIdMeasure, "");

      if (vMeaDep != null && !vMeaDep.isEmpty()) {
          vDependences = new Vector(vMeaDep.size());

          for (int i = 0; i < vMeaDep.size(); i++) {
              pDep = (CenmamMeasuresDependences)vMeaDep.get(i);
              vDependences.add(new Long(pDep.getIdMeasureDep()));
          }
      }
      return vDependences;

  }

  /**
   * Recomputes the FC flag on a measure's formula row and instant-formula row, reports their new
   * optimistic locks through rsGlobal when it is given, then recomputes the same flags for every
   * measure that depends on this one directly or through others. SQL errors are converted with the
   * bundle; corrupted-register errors become a business exception carrying the message under
   * _CORRUPTED_REGISTER.
   */
  public static void updateMeasureAndDepWithFc(long loIdMeasure,
                                               ExecuteObject object,
                                               ICenMamMeasuresUpdateResult.Global rsGlobal) throws CenBusinessRuleException,
                                                                                                   InvalidResult {
      CenmamMeasuresFormula pMeaFor = null;
      CenmamMeasuresDependences pMeaDep = null;
      CenmamInstantMeasurFormula pMeaInst = null;
      List vMeasures = null;
      List vMeasuresDepend = null;
      List vNewDep = null;
      List vMeaInstant = null;
      Map mAllDependences = null;
      try {
          vMeasures =
                  CenmamMeasuresFormula.search(object.getConnection(), "id_measure = " +
                                               loIdMeasure,
                                               null);
          // Only the first formula row found for the measure is updated.
          if (!vMeasures.isEmpty()) {
              pMeaFor = (CenmamMeasuresFormula)vMeasures.get(0);
              pMeaFor.setFlgDepFc(calculateDependencesFc(loIdMeasure,
                                                         object));
              pMeaFor.update(object.getConnection());
              if (rsGlobal != null) {
                  rsGlobal.setOptimistLockFrm(new Long(pMeaFor.getOptimistLock()));
              }
          }

          vMeaInstant =
                  CenmamInstantMeasurFormula.search(object.getConnection(), "id_measure = " +
                                                    loIdMeasure, null);
          if (!vMeaInstant.isEmpty()) {
              pMeaInst = (CenmamInstantMeasurFormula)vMeaInstant.get(0);
              // The instant row takes the flag just computed for the formula row.
              pMeaInst.setFlgDepFc(pMeaFor.getFlgDepFc());
              pMeaInst.update(object.getConnection());
              if (rsGlobal != null) {
                  rsGlobal.setOptimistLockFrmInst(new Long(pMeaInst.getOptimistLock()));
              }
          }

          // Collect every measure that depends, directly or transitively, on this one
          vNewDep =
                  CenmamMeasuresDependences.search(object.getConnection(), "id_measure_dep = " +
                                                   loIdMeasure, null);
          // The map serves as a visited set keyed by measure id, with null values; seeding it with
          // loIdMeasure keeps a cycle from re-adding the start measure. vNewDep is a queue of
          // dependence rows taken from its head, so the walk is breadth-first and each measure is
          // searched once. Example: if 2 uses 1 and 3 uses 2, the set ends as {1, 2, 3}.
          mAllDependences = new HashMap();
          mAllDependences.put(new Long(loIdMeasure), null);
          while (vNewDep != null && !vNewDep.isEmpty()) {
              pMeaDep = (CenmamMeasuresDependences)vNewDep.get(0);
              if (!mAllDependences.containsKey(new Long(pMeaDep.getIdMeasure()))) {
                  mAllDependences.put(new Long(pMeaDep.getIdMeasure()), null);
                  vMeasuresDepend =
                          CenmamMeasuresDependences.search(object.getConnection(),
                                                           "id_measure_dep = " +
                                                           new Long(pMeaDep.getIdMeasure()),
                                                           null);
                  for (int i = 0;
                       vMeasuresDepend != null && i < vMeasuresDepend.size();
                       i++) {
                      pMeaDep =
                              (CenmamMeasuresDependences)vMeasuresDepend.get(i);
                      if (!mAllDependences.containsKey(new Long(pMeaDep.getIdMeasure()))) {
                          // Rows for measures already in the set are not queued; a measure queued
                          // twice is skipped by the containsKey test when it reaches the head.
                          vNewDep.add(pMeaDep);
                      }
                  }
              }
              vNewDep.remove(0);
          }

          // The start measure is in the set, so its flags are computed again there along with
          // every dependent.
          updateMeasureWithOutDepFc(mAllDependences, object);
      } catch (SQLException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle());
      } catch (GcgcCorruptedRegisterException e) {
          String key = _CORRUPTED_REGISTER;
          String message = object.getBundle().getString(key);
          throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                   _ERROR_BUSSINES_CODE,
                                                                   key,
                                                                   message);
      }
  }

  /**
   * For each measure id among the map's keys, recomputes the FC flag on its formula row and copies
   * it to its instant-formula row, without walking dependences and without reporting optimistic
   * locks. Keys must be Long; values are ignored, and measures are handled in the map's iteration
   * order. A null or empty map does nothing.
   */
  public static void updateMeasureWithOutDepFc(Map mDependences,
                                               ExecuteObject object) throws CenBusinessRuleException,
                                                                            InvalidResult {
      CenmamMeasuresFormula pMeaFor = null;
      CenmamInstantMeasurFormula pMeaInst = null;
      Iterator it = null;
      List vMeasures = null;
      List vMeaInstant = null;
      long loIdMeasure = 0;
      try {

          if (mDependences != null && !mDependences.isEmpty()) {
              it = mDependences.keySet().iterator();
              while (it.hasNext()) {
                  loIdMeasure = ((Long)it.next()).longValue();
                  vMeasures =
                          CenmamMeasuresFormula.search(object.getConnection(), "id_measure = " +
                                                       loIdMeasure,
                                                       null);
                  if (!vMeasures.isEmpty()) {
                      pMeaFor = (CenmamMeasuresFormula)vMeasures.get(0);
                      pMeaFor.setFlgDepFc(calculateDependencesFc(loIdMeasure,
                                                                 object));
                      pMeaFor.update(object.getConnection());
                  }


                  vMeaInstant =
                          CenmamInstantMeasurFormula.search(object.getConnection(),
                                                            "id_measure = " +
                                                            loIdMeasure, null);
                  if (!vMeaInstant.isEmpty()) {
                      pMeaInst = (CenmamInstantMeasurFormula)vMeaInstant.get(0);
                      pMeaInst.setFlgDepFc(pMeaFor.getFlgDepFc());
                      pMeaInst.update(object.getConnection());
                  }
              }
          }

      } catch (SQLException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle());
      } catch (GcgcCorruptedRegisterException e) {
          String key = _CORRUPTED_REGISTER;
          String message = object.getBundle().getString(key);
          throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                   _ERROR_BUSSINES_CODE,
                                                                   key,
                                                                   message);
      }
  }

  /**
   * Recomputes the FV flag on a measure's formula row and instant-formula row, then recurses
   * depth-first into every measure whose dependence rows name this one. Only the top-level call
   * receives rsGlobal; recursive calls pass null, so only the first measure's optimistic locks are
   * reported. There is no visited set, so a measure reachable by two paths is recomputed once per
   * path.
   */
  public static void updateMeasureWithFv(long pMeasure,
                                         ExecuteObject object,
                                         ICenMamMeasuresUpdateResult.Global rsGlobal) throws CenBusinessRuleException,
                                                                                             InvalidResult {
      CenmamMeasuresFormula pMeaFor = null;
      CenmamMeasuresDependences pMeaDep = null;
      CenmamInstantMeasurFormula pMeaInst = null;
      List vMeasures = null;
      List vMeasuresDepend = null;
      List vMeaInstant = null;
      try {

          vMeasures =
                  CenmamMeasuresFormula.search(object.getConnection(), "id_measure = " +
                                               pMeasure,
                                               null);
          if (!vMeasures.isEmpty()) {
              pMeaFor = (CenmamMeasuresFormula)vMeasures.get(0);
              pMeaFor.setFlgDepFv(calculateDependencesFv(pMeasure,
                                                         object));
              pMeaFor.update(object.getConnection());
              if (rsGlobal != null) {
                  rsGlobal.setOptimistLockFrm(new Long(pMeaFor.getOptimistLock()));
              }
          }

          vMeaInstant =
                  CenmamInstantMeasurFormula.search(object.getConnection(), "id_measure = " +
                                                    pMeasure, null);
          if (!vMeaInstant.isEmpty()) {
              pMeaInst = (CenmamInstantMeasurFormula)vMeaInstant.get(0);
              pMeaInst.setFlgDepFv(pMeaFor.getFlgDepFv());
              pMeaInst.update(object.getConnection());
              if (rsGlobal != null) {
                  rsGlobal.setOptimistLockFrmInst(new Long(pMeaInst.getOptimistLock()));
              }

          }


          vMeasuresDepend =
                  CenmamMeasuresDependences.search(object.getConnection(), "id_measure_dep = " +
                                                   pMeasure, null);

          for (int i = 0; i < vMeasuresDepend.size(); i++) {
              pMeaDep = (CenmamMeasuresDependences)vMeasuresDepend.get(i);
              updateMeasureWithFv(pMeaDep.getIdMeasure(), object, null);
          }


      } catch (SQLException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle());
      } catch (GcgcCorruptedRegisterException e) {
          String key = _CORRUPTED_REGISTER;
          String message = object.getBundle().getString(key);
          throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                   _ERROR_BUSSINES_CODE,
                                                                   key,
                                                                   message);
      }

  }

  /**
   * Runs the named query CENMAM_OBTAIN_PARENTS_WITH_FV_METHOD with the measure id as its only
   * parameter, under the session's user, language, country and profile. Returns true when any row
   * of the first result list has a first column above 0. Each value is parsed from its string
   * form: a row holding 3 gives true, while 0 or negative values leave the flag false. A null
   * query result returns false.
   */
  private static boolean calculateDependencesFv(long loIdMeasure,
                                                ExecuteObject object) throws SQLException,
                                                                             CenBusinessRuleException {

      Iterator iterator = null;
      Object[] record = null;
      boolean booHasFc = false;
      long loValue = 0;

      try {
          Object[][] obQueryValue = new Object[1][1];

          obQueryValue[0][0] = new Long(loIdMeasure);

          List vecQS = null;
          vecQS =
                  CenMamVerifications.callQuerySystem(obQueryValue, "CENMAM_OBTAIN_PARENTS_WITH_FV_METHOD",
                                                      object.getSession().getUser().getName(),
                                                      object.getSession().getLanguage().getLanguageCode(),
                                                      object.getSession().getCountry().getCountryCode(),
                                                      object.getSession().getUser().getId(),
                                                      object.getSession().getProfile().getId(),
                                                      object.getBundle(),
                                                      object.getConnection());

          if (vecQS != null) {
              List queryNumberOne = (List)vecQS.get(0);
              iterator = queryNumberOne.iterator();

              while (iterator.hasNext()) {
                  record = (Object[])iterator.next();

                  loValue = new Long(record[0] + "").longValue();

                  if (loValue > 0) {
                      booHasFc = true;
                  }
              }
          }
      } catch (InvalidRequest e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle());

      } catch (GcqsQuerySystemException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle());

      } catch (SQLException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle());
      }
      return booHasFc;

  }


  /**
   * Same logic as calculateDependencesFv, but with the query CENMAM_OBTAIN_PARENTS_WITH_FC_METHOD;
   * the result becomes the FC flag. The loop scans every row, and because the flag is never reset,
   * any single positive value decides the result.
   */
  private static boolean calculateDependencesFc(long loIdMeasure,
                                                ExecuteObject object) throws SQLException,
                                                                             CenBusinessRuleException {

      Iterator iterator = null;
      Object[] record = null;
      boolean booHasFc = false;
      long loValue = 0;

      try {
          Object[][] obQueryValue = new Object[1][1];

          obQueryValue[0][0] = new Long(loIdMeasure);

          List vecQS = null;
          vecQS =
                  CenMamVerifications.callQuerySystem(obQueryValue, "CENMAM_OBTAIN_PARENTS_WITH_FC_METHOD",
                                                      object.getSession().getUser().getName(),
                                                      object.getSession().getLanguage().getLanguageCode(),
                                                      object.getSession().getCountry().getCountryCode(),
                                                      object.getSession().getUser().getId(),
                                                      object.getSession().getProfile().getId(),
                                                      object.getBundle(),
                                                      object.getConnection());

          if (vecQS != null) {
              List queryNumberOne = (List)vecQS.get(0);
              iterator = queryNumberOne.iterator();

              while (iterator.hasNext()) {
                  record = (Object[])iterator.next();

                  loValue = new Long(record[0] + "").longValue();

                  if (loValue > 0) {
                      booHasFc = true;
                  }

              }
          }
      } catch (InvalidRequest e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle());

      } catch (GcqsQuerySystemException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle());

      } catch (SQLException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle());
      }
      return booHasFc;

  }


  /**
   * Inserts a new active-entry row that can reference a measure, an alarm and a recalculation
   * configuration; each null argument is stored as a null column. loActive 0 stores inactive, and
   * any other value, negative included, stores active. The optimistic lock starts at 1 and both
   * dates are today. Returns 0 once the insert succeeds; an SQL failure is thrown as a business
   * exception instead.
   */
  public static int activeDesactiveElement(Long loIdMeasure, Long loIdAlarm,
                                           Long loIdMeasureRecalc,long loActive,
                                           ExecuteObject object) throws CenBusinessRuleException,
                                                                        InvalidRequest {
      Connection conn = object.getConnection();
      CenmamActiveEntry pElement = new CenmamActiveEntry();
      int iErrorCode = 1;
      try {
          pElement.newId(conn);
          if (loIdMeasure != null) {
              pElement.setIdMeasure(loIdMeasure);
          } else {
              pElement.setNullIdMeasure();
          }
          if (loIdMeasureRecalc != null) {
              pElement.setIdConfigRecalc(loIdMeasureRecalc);
          } else {
              pElement.setNullIdConfigRecalc();
          }

          if (loIdAlarm != null) {
              pElement.setIdAlarm(loIdAlarm);
          } else {
              pElement.setNullIdAlarm();
          }
          
          if (loActive == 0) {
              pElement.setActive(false);
          } else {
              pElement.setActive(true);
          }
          
          pElement.setOptimistLock(1);
          pElement.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
          pElement.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
          pElement.setUpdateProgram(_UPDATE_PROGRAM);
          pElement.setUpdateUser(Long.toString(object.getRequest().getUser().getId()));


          
          pElement.insert(conn);
          iErrorCode = 0;
      } catch (SQLException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle(),
                                                               _UPDATE,
                                                               _TABLE_NAME_MEASURES);
      }
      return iErrorCode;
  }


  /**
   * Removes a measure's VC dependence rows that repeat a dependence held by another row. For each
   * row with flg_dep_vc = 1, it searches for any other row, VC or not, of the same measure on the
   * same id_measure_dep, and deletes the VC row if one exists. Example: rows 10 (VC, on 5) and 11
   * (calculation, on 5) leave only 11. Each duplicate search runs after earlier deletions, so two
   * VC rows alone on one dependence leave the one visited last.
   */
  public static void deleteDuplicateDependences(CenmamMeasures pMeasure,
                                                ResourceBundle bundle,
                                                Connection conn) throws CenBusinessRuleException {
      List vecDependences = null;
      List vecListDup = null;
      CenmamMeasuresDependences pDep = null;
      String strCond = null;
      long nSize = 0;
      long nSize2 = 0;
      try{
        strCond = "id_measure = "+pMeasure.getIdMeasure()+" and flg_dep_vc = 1";
        vecDependences = CenmamMeasuresDependences.search(conn,strCond,null);
        nSize = vecDependences.size();
        for (int i = 0;i<nSize;i++){
            pDep = (CenmamMeasuresDependences)vecDependences.get(i);
            strCond = "id_measure = "+pMeasure.getIdMeasure()+" and id_measure_dep = "+pDep.getIdMeasureDep()+" and id_dependence <> "+pDep.getIdDependence();
            vecListDup = CenmamMeasuresDependences.search(conn,strCond,null);
            nSize2 = vecListDup.size();
            if (nSize2 > 0){
                pDep.delete(conn);
            }
        }
      }catch(SQLException e) {
        throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
      }catch(GcgcCorruptedRegisterException e){
        throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
      }
      
  }

  /**
   * Replaces one kind of dependence row of llIdMeasure with one new row per id in vIdMeasuresDep,
   * which must hold Long values: VC rows when abDepVC is true, calculation rows otherwise. Each
   * row copies the given periodicity and units. The formula text, lowercased and with its refag
   * and refcv functions replaced, decides two extras: displacement calls give per-dependence
   * NPeriodsDateShow values, and PAI evaluator calls decide flgDepCalc. Rows of the other kind are
   * left alone.
   */
  public static void updateDependences(long llIdMeasure,
                                       List vIdMeasuresDep,
                                       long alDepPeriod,
                                       String strDepPeriodUnits,
                                       String strFormula,
                                       boolean abDepVC,
                                       ResourceBundle bundle,
                                       Connection conn,
                                       String strUserId) throws CenBusinessRuleException {
      CenmamMeasuresDependences pMeasureDep = null;
      CenMamMeasuresUpdateMeasuresService oService = new CenMamMeasuresUpdateMeasuresService();
      String strClassName = oService.getClass().getName();
      Date datToday = new Date((new java.util.Date()).getTime());
      int iNumDep;
      int i = 0;
      long llIdMeasureDep = 0;
      boolean booSameMea = false;
      Hashtable hPeriodsMeasures = null;
      boolean isFunctionPai = false;
      String strExp = null;
      CenBdiBdmEFFormData pData = null;
      try {
          // Evaluator tokens are lowercased before each indexOf so they match the lowercased
          // expression. With a null formula neither extra applies, and every row gets flgDepCalc
          // true.
          if (strFormula != null) {
              strExp = strFormula.toLowerCase();
              pData = new CenBdiBdmEFFormData();
              pData.setIdMeasure(llIdMeasure);
              pData.setHGroupPropType(CenMamGroupFormulationHelper.getHGroupPropType());
              strExp = CenBdiBdmEFReplaceForHelper.replaceFunctionRefag(strExp, pData);
              strExp = CenBdiBdmEFReplaceForHelper.replaceFunctionRefcv(strExp, pData);
          }
          if (strExp != null &&
              strExp.indexOf(CenBdiBdmEFShared.getEvaluatorValueDespl().toLowerCase()) >=
              0) {
              // The period map is keyed by Long dependence id; ids absent from it keep the new row
              // object's own NPeriodsDateShow.
              hPeriodsMeasures =
                      CenBdiBdmEFFormulaHelper.obtainListPeriods(strExp);
          }
          if (strExp != null &&
              (strExp.indexOf(CenBdiBdmEFShared.getEvaluatorAccumulatedPAI().toLowerCase()) >=
               0 ||
               strExp.indexOf(CenBdiBdmEFShared.getEvaluatorAveragePAI().toLowerCase()) >=
               0 ||
               strExp.indexOf(CenBdiBdmEFShared.getEvaluatorCountPAI().toLowerCase()) >=
               0 ||
               strExp.indexOf(CenBdiBdmEFShared.getEvaluatorMaxPAI().toLowerCase()) >=
               0 ||
               strExp.indexOf(CenBdiBdmEFShared.getEvaluatorMinPAI().toLowerCase()) >=
               0)) {
              // Set when any of the five PAI evaluators, accumulated, average, count, max or min,
              // appears anywhere in the expression.
              isFunctionPai = true;
          }
          // Only rows with the same VC flag are deleted, so rewriting calculation dependences
          // keeps VC rows, and the other way round.
          deleteDependences(llIdMeasure, abDepVC, conn);
          iNumDep = vIdMeasuresDep.size();
          for (i = 0; i < iNumDep; i++) {
              llIdMeasureDep = ((Long)vIdMeasuresDep.get(i)).longValue();
              // A self-reference is only recorded here; the loop still inserts every row and the
              // error is thrown after it.
              if (llIdMeasureDep == llIdMeasure) {
                  booSameMea = true;
              }
              pMeasureDep = new CenmamMeasuresDependences();
              pMeasureDep.newId(conn);
              pMeasureDep.setIdMeasure(llIdMeasure);
              pMeasureDep.setIdMeasureDep(llIdMeasureDep);
              pMeasureDep.setPeriodicity(alDepPeriod);
              pMeasureDep.setPeriodicityUnits(strDepPeriodUnits);
              pMeasureDep.setFlgDepVc(abDepVC);
              if (isFunctionPai) {
                  // With a PAI formula the first id is always a calculation dependence, and a
                  // later id is one only when notInPaiFunctionParam returns false, meaning none of
                  // its five checks reports the id inside a PAI call. Example: for ids [4, 8],
                  // where the check reports 8, row 4 gets true and row 8 false. A repeated id gets
                  // a row for each occurrence.
                  if (i== 0 || (i != 0 && !notInPaiFunctionParam(strExp,llIdMeasureDep))) {
                      pMeasureDep.setFlgDepCalc(true);
                  } else {
                      pMeasureDep.setFlgDepCalc(false);
                  }
              } else {
                  pMeasureDep.setFlgDepCalc(true);
              }
              if (hPeriodsMeasures != null &&
                  hPeriodsMeasures.containsKey(new Long(llIdMeasureDep))) {
                  pMeasureDep.setNPeriodsDateShow((Long)hPeriodsMeasures.get(new Long(llIdMeasureDep)));
              }
              pMeasureDep.setUpdateDateExtended(datToday);
              pMeasureDep.setUpdateUser(strUserId);
              pMeasureDep.setUpdateProgram(strClassName);
              pMeasureDep.setCreateDateExtended(datToday);
              pMeasureDep.insert(conn);
          }
          hPeriodsMeasures = null;
          if (booSameMea) {

              // The message under _FORM_VALID_SAME is passed twice to the exception constructor,
              // along with _ERROR_BUSSINES_CODE.
              String message = bundle.getString(_FORM_VALID_SAME);
              throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, message,
                                                 message);

          }

      } catch (SQLException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e, bundle,
                                                               _UPDATE,
                                                               _TABLE_NAME_MEASURES);
      } catch (GcgcCorruptedRegisterException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
      }

  }



  /**
   * Deletes, one row at a time, every dependence row of loIdMeasure whose FLG_DEP_VC is 1 when
   * abDepVc is true and 0 otherwise. Errors propagate to the caller without conversion.
   */
  public static void deleteDependences(long loIdMeasure, boolean abDepVc,
                                       Connection conn) throws CenBusinessRuleException,
                                                               SQLException,
                                                               GcgcCorruptedRegisterException {
      List vDependences = new Vector(_INITIAL_SIZE);
      CenmamMeasuresDependences pDependences = null;
      Iterator iDependences = null;
      String strFlagDepVC = null;

      if (abDepVc) {
          strFlagDepVC = "1";
      } else {
          strFlagDepVC = "0";
      }

      String strCondition = "ID_MEASURE = " +
                            loIdMeasure;
      strCondition += " AND FLG_DEP_VC = " + strFlagDepVC;
      vDependences = CenmamMeasuresDependences.search(conn, strCondition, "");
      iDependences = vDependences.iterator();

      while (iDependences.hasNext()) {
          pDependences = (CenmamMeasuresDependences)iDependences.next();
          pDependences.delete(conn);
      }
  }


  /**
   * Resolves group-level references in a formula expression into dependences by passing the
   * caller's lists to CenMamCommonMeasuresDependencesHelper. A total-period formula goes to
   * updateDepMeasuresByType alone. Otherwise a fuel evaluator is first rewritten by
   * updateDepMeasuresCmb, and the expression's property parameters are resolved by
   * obtainMeasuresByPropAndType against the subtype's property and group measure. When pSubtype is
   * null, the subtype is looked up from the measure. Only SQL errors are converted here.
   */
  public static void updateDepMeasuresGrouping(String strExpression,
		  String strFormMod, List vIdMeasures, List vIdPropertyCard,
		  List vIdMeasuresCard, long loIdMeasures,
		  String idSecuenciaElementos, CenmamGroupMeaSubtype pSubtype,
		  Connection conn, ResourceBundle bundle,
		  CenMamDataPropertyType oCenMamDataPropertyType, String idValProp)
		  throws CenBusinessRuleException {

	  List vIdCard = new Vector(_INITIAL_SIZE);
	  List vSubtypes = new Vector(_INITIAL_SIZE);
	  int nSize = 0;
	  CenmamGroupMeaSubtype pSubtypeAux = null;
	  CenmamGroupMeasure pGroupMea = null;
	  CenmamGroupMeaProperty pProp = null;

	  boolean groupDep = false;
	  boolean formGroup = false;
	  String strExp = null;
	  CenBdiBdmEFFormData pData = null;
	  try {
		  strExp = strExpression;
		  pData = new CenBdiBdmEFFormData();
		  pData.setIdMeasure(loIdMeasures);
		  pData.setHGroupPropType(CenMamGroupFormulationHelper
				  .getHGroupPropType());
		  // Without a subtype, the first subtype row of this measure whose source type differs
		  // from getTypeGroupSourceMea() is used; if none is found, pSubtypeAux stays null.
		  if (pSubtype == null) {
			  vSubtypes = CenmamGroupMeaSubtype.search(conn, "ID_MEASURE = "
					  + loIdMeasures + " AND COD_TYPE_SOURCE <> '"
					  + CenMamShared.getTypeGroupSourceMea() + "'", null);
			  if (!vSubtypes.isEmpty()) {
				  pSubtypeAux = (CenmamGroupMeaSubtype) vSubtypes.get(0);
			  }
		  } else {
			  pSubtypeAux = pSubtype;
		  }
		  // The refag and refcv calls are replaced before the token tests; unlike
		  // updateDependences, the expression is not lowercased here.
		  strExp = CenBdiBdmEFReplaceForHelper.replaceFunctionRefag(strExp,
				  pData);
		  strExp = CenBdiBdmEFReplaceForHelper.replaceFunctionRefcv(strExp,
				  pData);
		  // A total-period formula is handled only by updateDepMeasuresByType; the fuel and
		  // property steps below are skipped.
		  if (strExp.indexOf(CenBdiBdmEFShared.getFormulaTotalPeriodMea()) >= 0) {
			  CenMamCommonMeasuresDependencesHelper.updateDepMeasuresByType(
					  strExp, vIdMeasures, loIdMeasures, pSubtypeAux, conn,
					  bundle);
		  } else {

			  // The fuel helper returns the rewritten expression, which is then parsed for
			  // property parameters.
			  if (strExp.indexOf(CenBdiBdmEFShared.getEvaluatorFuelMam()) >= 0) {
				  strExp = CenMamCommonMeasuresDependencesHelper
				  .updateDepMeasuresCmb(strExp, vIdMeasures,
						  loIdMeasures, idSecuenciaElementos,
						  pSubtypeAux, conn, bundle,
						  oCenMamDataPropertyType);
			  }
			  // formGroup tells the parameter loader that the formula is in group mode, and for a
			  // group with a dependent group it also chooses which group the properties are
			  // resolved in.
			  if (strFormMod
					  .equals(CenMamShared.getTypeFormulaMamGroup())) {
				  formGroup = true;
			  }

			  // Property references are extracted with the property evaluator; if none are found,
			  // the method ends here.
			  vIdCard = CenBdiBdmEFFormulExprHelper
			  .loadParameterFromExpression(strExp,CenBdiBdmEFShared.getEvaluatorProperty(),formGroup);

			  nSize = vIdCard.size();
			  if (nSize > 0) {
				  if (pSubtypeAux != null) {
					  pProp = CenmamGroupMeaProperty.read(conn, pSubtypeAux
							  .getIdGroupMeaProp());
					  pGroupMea = CenmamGroupMeasure.read(conn, pProp
							  .getIdGroupMeasure());

					  // Property type data is loaded from the group's type only when the caller
					  // passed none; the loaded value replaces the parameter locally.
					  if (oCenMamDataPropertyType == null) {
						  CenmamTypeGroupMeasure oCenmamTypeGroupMeasure = null;
						  oCenmamTypeGroupMeasure = CenmamTypeGroupMeasure.read(conn, pGroupMea.getIdTypeGroupMea());
						  oCenMamDataPropertyType = CenMamGroupMeasuresHelper.loadDataPropertyType(oCenmamTypeGroupMeasure,conn,bundle);
					  }
					  // A dependent group exists when its id is set and not -1. Only group-mode
					  // formulas of such groups resolve properties in the dependent group; all
					  // others use the group itself. Example: group 20 with dependent group 35 and
					  // a group-mode formula uses 35.
					  if (!pGroupMea.isNullIdGroupDep() && pGroupMea.getIdGroupDep() != -1) {
						  groupDep = true;
					  }
					  long idGroupMeasure = -1;
					  if (groupDep &&formGroup) {
						  idGroupMeasure = pGroupMea.getIdGroupDep();
					  } else {
						  idGroupMeasure = pGroupMea.getIdGroupMeasure();
					  }

					  CenMamCommonMeasuresDependencesHelper.obtainMeasuresByPropAndType(pSubtypeAux,
							  formGroup,
							  oCenMamDataPropertyType,
							  vIdCard,
							  idValProp,
							  pProp,
							  idGroupMeasure,
							  vIdMeasures,
					  vIdPropertyCard,
					  vIdMeasuresCard,
							  conn,
							  bundle);
				  } else {
					  // Without a subtype there is no property to start from, so only a trace is
					  // logged and no dependences are added.
					  Log.getInstance()
					  .trace(
							  "El subtipo no existe para la propiedad de la que depende");
				  }
			  }
		  }
	  } catch (SQLException e) {
		  throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
	  }
  }
  

  /**
   * Inserts or updates a measure from a request: an id of -1 creates a new row, and any other id
   * reads the existing one and updates it with the request's optimistic lock. Nullable request
   * fields are stored as null columns. The source comes from cenInfoMeaType and decides the
   * periodicity, last-date and calculate-order handling. A VC formula id triggers
   * saveVCDependences after the save, while its absence clears an existing measure's VC
   * dependences. The resulting id and lock are written to rsGlobal.
   */
  public static CenmamMeasures saveCommonData(ICenMamMeasuresUpdateRequest.Global.CenMamMeasures rqMeasure,
                                              CenMamInfoMeasureType cenInfoMeaType,
                                              ExecuteObject object,
                                              ICenMamMeasuresUpdateResult.Global rsGlobal,
                                              long idUsuario) throws CenBusinessRuleException {

      CenmamMeasures pMeasure = null;
      boolean lbWithFC = false;

      String strUserId = "";
      boolean booAlta = false;
      long llid = 0;
      String strClassName = "com.cydenex.ocen.mam.measures.domain.CenMamCommonMeasuresHelper";
      Date datToday = new Date((new java.util.Date()).getTime());
      CenMamBatchSessionObject sessionObject = null;

      try {
          strUserId = Long.toString(object.getRequest().getUser().getId());
          Connection conn = object.getConnection();

          llid = rqMeasure.getIdMeasure();
          booAlta = false;
          if (llid == -1) {
              pMeasure = new CenmamMeasures();
              pMeasure.newId(conn);
              booAlta = true;
          } else {
              pMeasure = CenmamMeasures.read(conn, llid);

          }

          pMeasure.setDescription(rqMeasure.getDescription());
          pMeasure.setIdSecuencialElementos(rqMeasure.getIdSecuencialElementos());
          pMeasure.setLimitUp(rqMeasure.getLimitUp());
          pMeasure.setLimitDown(rqMeasure.getLimitDown());
          if (rqMeasure.getIdParameter() == null) {
              pMeasure.setNullIdParameter();
          } else {
              pMeasure.setIdParameter(rqMeasure.getIdParameter());
          }
          if (rqMeasure.getIdParamType() == null) {
              pMeasure.setNullIdParamType();
          } else {
              pMeasure.setIdParamType(rqMeasure.getIdParamType());
          }
          if (rqMeasure.getNPeriodsDateShow() == null) {
              pMeasure.setNullNPeriodsDateShow();
          } else {
              pMeasure.setNPeriodsDateShow(rqMeasure.getNPeriodsDateShow());
          }
          if (rqMeasure.getIdUnit() == null) {
              pMeasure.setNullIdUnit();
          } else {
              pMeasure.setIdUnit(rqMeasure.getIdUnit());
          }
          if (rqMeasure.getIdMethod() == null) {
              pMeasure.setNullIdMethod();
          } else {
              pMeasure.setIdMethod(rqMeasure.getIdMethod());
          }
          if (rqMeasure.getIdFc() == null) {
              pMeasure.setNullIdFc();
          } else {
              pMeasure.setIdFc(rqMeasure.getIdFc());
          }
          
          if (rqMeasure.getIdValidation() == null) {
              pMeasure.setNullIdValidation();
          } else {
              pMeasure.setIdValidation(rqMeasure.getIdValidation());
          }
          
          // calculateAfter is true for any non-null, non-zero value, while visible and flgInterfaz
          // are true only for exactly 1.
          if (rqMeasure.getCalculateAfter() != null && rqMeasure.getCalculateAfter() != 0) {
              pMeasure.setCalculateAfter(true);
          } else {
              pMeasure.setCalculateAfter(false);
          }
          
          pMeasure.setConstAddValue(rqMeasure.getConstAddValue());
          pMeasure.setConstMulValue(rqMeasure.getConstMulValue());
          pMeasure.setSourceValue(cenInfoMeaType.getSourceValue());   
          
          pMeasure.setVisible(rqMeasure.getVisible() == 1);
          
          if (rqMeasure.getFlgInterfaz() == null) {
              pMeasure.setNullFlgInterfaces();
          } else {
              pMeasure.setFlgInterfaces(rqMeasure.getFlgInterfaz() == 1);
          }
          if (rqMeasure.getCodGrupo() == null) {
              pMeasure.setNullCodGrupo();
          } else {
              pMeasure.setCodGrupo(rqMeasure.getCodGrupo());
          }
          
          // BDM, formula and FC measures take periodicity and units from the request and set both
          // the last measure date and the last corrected date.
          if ((cenInfoMeaType.getSourceValue().equals(CenMamShared.getSourceBdm())   )||
          		 (cenInfoMeaType.getSourceValue().equals(CenMamShared.getSourceFormula()))  ||
          		 (cenInfoMeaType.getSourceValue().equals(CenMamShared.getSourceFC())))  {
          	 pMeasure.setPeriodicity(rqMeasure.getPeriodicity());  
          	 pMeasure.setPeriodicityUnits(rqMeasure.getPeriodicityUnits());
          	 // When getMamActivarMtz() is 1, units whose numeric code is above that of
          	 // getPeriodicityHoraria(), and which are not the no-periodicity value, keep the
          	 // request date as given; the rest are converted to server time for idUsuario. In this
          	 // branch the units must parse as a long. With the setting off, the date is stored
          	 // unconverted.
          	 if (CenMamShared.getMamActivarMtz() == 1)
          	  {
          		 if( (Long.parseLong(rqMeasure.getPeriodicityUnits()) > Long.parseLong(CenMamShared.getPeriodicityHoraria())) && !rqMeasure.getPeriodicityUnits().equals(CenMamShared.getNoPeriodicity()) )
          			 {
          			pMeasure.setLastDateMeasureTs(new Timestamp(rqMeasure.getLastDateMeasureTs().getTime()));
          			pMeasure.setLastDateMeaCorrTs(new Timestamp(rqMeasure.getLastDateMeasureTs().getTime()));
          			 }
          		 else
          			 {
          			pMeasure.setLastDateMeasureTs(new Timestamp(CenBdiTimeZoneHelper.getInstance().convertToServerDate(rqMeasure.getLastDateMeasureTs(),idUsuario).getTime()));
          			pMeasure.setLastDateMeaCorrTs(new Timestamp(CenBdiTimeZoneHelper.getInstance().convertToServerDate(rqMeasure.getLastDateMeasureTs(),idUsuario).getTime()));
          			 }
          	  }
          	else
          	 {
          		pMeasure.setLastDateMeasureTs(new Timestamp(rqMeasure.getLastDateMeasureTs().getTime()));
          		pMeasure.setLastDateMeaCorrTs(new Timestamp(rqMeasure.getLastDateMeasureTs().getTime()));                 	  
          	  }
          }
          else {
              // Other sources default to the no-periodicity units when none are sent; periodicity
              // is set only when sent, so an existing measure keeps its stored value.
              if (rqMeasure.getPeriodicityUnits() == null) {
                  pMeasure.setPeriodicityUnits(CenMamShared.getNoPeriodicity()); 
              } else {
                  pMeasure.setPeriodicityUnits(rqMeasure.getPeriodicityUnits());
              }
              if (rqMeasure.getPeriodicity() != null) {
            	  pMeasure.setPeriodicity(rqMeasure.getPeriodicity());
              }
          }
          
                       
          // BDM, fuel and constant measures get calculate order 1, except a BDM measure with a VC
          // expression, whose order comes from the measures that expression references. Formula
          // and FC measures are left here for saveCalculateDependences.
          if ((cenInfoMeaType.getSourceValue().equals(CenMamShared.getSourceBdm()) ||
              cenInfoMeaType.getSourceValue().equals(CenMamShared.getSourceFuel())) ||
              cenInfoMeaType.getSourceValue().equals(CenMamShared.getSourceConstant())){
              
        	  if(cenInfoMeaType.getSourceValue().equals(CenMamShared.getSourceBdm())){
        		  String strExpressionVC = rqMeasure.getFormulaVcSql();
        		  long llCalculateOrder = 1;
        		  if (strExpressionVC != null && strExpressionVC.length() > 0) {
        			  List vIdMeasuresDepVC = new Vector(_INITIAL_SIZE);
        			  sessionObject =
        					  new CenMamBatchSessionObject(conn,object.getSession(),
        							  object.getBundle());
        			  vIdMeasuresDepVC = 
        					  CenMamFormulaHelper.loadParameterFromExpression(strExpressionVC, pMeasure.getIdMeasure(), sessionObject);
        			  sessionObject = null;
        			  llCalculateOrder = CenMamMeasuresHelper.calculateCalculateOrder(vIdMeasuresDepVC, object);
        			  vIdMeasuresDepVC = null; 
        		  }
        		  pMeasure.setCalculateOrder(llCalculateOrder);
        	  } else {
        		  pMeasure.setCalculateOrder(1);
        	  }
          }
          
          if (cenInfoMeaType.getInstant()) {
        	  pMeasure.setInstPeriod(rqMeasure.getInstPeriod());
        	  pMeasure.setInstPeriodUnits(rqMeasure.getInstPeriodUnits());
          }
          
          // Active only for exactly 1.
          if (rqMeasure.getActive() == 1) {
              pMeasure.setActive(true);
          } else {
              pMeasure.setActive(false);
          }

          if (rqMeasure.getIdFormulaVc() == null) {
              pMeasure.setNullIdFormulaVc();
              // A new measure has no VC rows yet, so the delete is skipped on insert.
              if (!booAlta) {
                  deleteDependences(pMeasure.getIdMeasure(), true,
                                    object.getConnection());
              }
          } else {
              pMeasure.setIdFormulaVc(rqMeasure.getIdFormulaVc());
              // lbWithFC only defers saveVCDependences until the measure row is saved.
              lbWithFC = true;

          }
          
          // getFlgInvalid() is compared through its string form, so only a value that prints as
          // "1" sets the flag.
          pMeasure.setFlgInvalid((rqMeasure.getFlgInvalid().toString()).equals("1"));
          

          pMeasure.setUpdateDateExtended(datToday);
          pMeasure.setUpdateUser(strUserId);
          pMeasure.setUpdateProgram(strClassName);
          if (booAlta) {
              pMeasure.setCreateDateExtended(datToday);
              pMeasure.insert(conn);
          } else {
              // The lock the client last read goes onto the row before update; the resulting lock
              // is returned through rsGlobal below.
              pMeasure.setOptimistLock(rqMeasure.getOptimistLock());
              pMeasure.update(conn);
          }

          // VC dependences are written after the measure row exists, so a new measure's rows refer
          // to a stored measure.
          if (lbWithFC) {
              saveVCDependences(rqMeasure, pMeasure.getIdMeasure(), object);
          }
          rsGlobal.setIdMeasure(pMeasure.getIdMeasure());
          rsGlobal.setOptimistLock(pMeasure.getOptimistLock());

          return pMeasure;

      } catch (InvalidRequest e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle());
      } catch (InvalidResult e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle());
      } catch (SQLException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle(),
                                                               _UPDATE,
                                                               _TABLE_NAME_MEASURES);
      } catch (GcgcCorruptedRegisterException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle());
      }
  }

  /**
   * Parses the request's VC formula SQL into referenced measure ids and replaces the measure's VC
   * dependence rows with them, using the request's periodicity and units. A self-reference raises
   * the _FORM_VALID_SAME error from updateDependences.
   */
  private static void saveVCDependences(ICenMamMeasuresUpdateRequest.Global.CenMamMeasures rqMeasure,
                                        long alIdMeasure,
                                        ExecuteObject object) throws CenBusinessRuleException {

      List vIdMeasuresDep = new Vector(_INITIAL_SIZE);
      String strExpression = null;
      CenMamBatchSessionObject sessionObject = null;
      try {
          strExpression = rqMeasure.getFormulaVcSql();
          sessionObject =
                  new CenMamBatchSessionObject(object.getConnection(), object.getSession(),
                                               object.getBundle());
          vIdMeasuresDep =
                  CenMamFormulaHelper.loadParameterFromExpression(strExpression, alIdMeasure,
                                                                  sessionObject);
          sessionObject = null;
          updateDependences(alIdMeasure,
                            vIdMeasuresDep,
                            rqMeasure.getPeriodicity(),
                            rqMeasure.getPeriodicityUnits(),
                            strExpression,
                            true,
                            object.getBundle(), object.getConnection(),
                            Long.toString(object.getRequest().getUser().getId()));
      } catch (InvalidRequest e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle());
      }

  }

  /**
   * Inserts or updates the measure-formula row from the request: a null or -1 id creates a row;
   * otherwise the row is read and updated with the request's optimistic lock. The formula id and
   * the average and displacement-disable flags come from the request, each flag true only for 1.
   * Instant and FC measures also save instant formula data, while for other measures an existing
   * row's instant formula data is deleted. The row id and lock go to rsGlobal.
   */
  public static CenmamMeasuresFormula saveCalculateData(ICenMamMeasuresUpdateRequest.Global.CenMamMeasuresCalculate rqCenManMeasuresCal,
                                                        CenMamInfoMeasureType cenInfoMeaType,
                                                        ExecuteObject object,
                                                        ICenMamMeasuresUpdateResult.Global rsGlobal) throws CenBusinessRuleException {
      CenmamMeasuresFormula pMeasureFor = null;
      String strClassName = "com.cydenex.ocen.mam.measures.domain.CenMamCommonMeasuresHelper";
      Date datToday = new Date((new java.util.Date()).getTime());
      long llIdFormula = 0;
      try {
          ICenMamMeasuresUpdateRequest.Global.CenMamMeasuresCalculate.CenMamMeasuresFormula rqFOR =
              rqCenManMeasuresCal.getCenMamMeasuresFormula();

          String strUserId = Long.toString(object.getRequest().getUser().getId());
          Connection conn = object.getConnection();

          long llid = -1;
          // A null formula-row id in the request is treated like -1, as a new row.
          if (rqFOR.getIdMFormula() != null) {
              llid = rqFOR.getIdMFormula();
          }
          boolean booAlta = false;
          if (llid == -1) {
              pMeasureFor = new CenmamMeasuresFormula();
              pMeasureFor.newId(conn);
              booAlta = true;
          } else {
              pMeasureFor = CenmamMeasuresFormula.read(conn, llid);
          }

          // The row is attached to the measure held in cenInfoMeaType, not to an id from the
          // formula part of the request.
          pMeasureFor.setIdMeasure(cenInfoMeaType.getMeasure().getIdMeasure());

          llIdFormula = rqFOR.getIdFormula();
          pMeasureFor.setIdFormula(llIdFormula);
          if (rqFOR.getFlgAverage() == 1) {
              pMeasureFor.setFlgAverage(true);
          } else {
              pMeasureFor.setFlgAverage(false);
          }
          if (rqFOR.getDisableDespl() == 1) {
              pMeasureFor.setFlgDisableDespl(true);
          } else {
              pMeasureFor.setFlgDisableDespl(false);
          }

          if (cenInfoMeaType.getInstant() || cenInfoMeaType.getSourceValue().equals(CenMamShared.getSourceFC()) ) {
              CenMamInstMeasuresHelper.saveCalculateInstData(rqCenManMeasuresCal,
                                               cenInfoMeaType,
                                               object,
                                               rsGlobal);
          } else {
              if (!booAlta) {
                  CenMamInstMeasuresHelper.deleteInstMeasuresFRM(cenInfoMeaType.getMeasure().getIdMeasure(),
                                               object);
              }
          }
          // flgUpperPerDep is reset here; saveCalculateDependences sets it again when it receives
          // this row.
          pMeasureFor.setFlgUpperPerDep(false);
          pMeasureFor.setUpdateDateExtended(datToday);
          pMeasureFor.setUpdateUser(strUserId);
          pMeasureFor.setUpdateProgram(strClassName);
          if (booAlta) {
              pMeasureFor.setCreateDateExtended(datToday);
              pMeasureFor.insert(conn);
          } else {
              pMeasureFor.setOptimistLock(rqFOR.getOptimistLock());
              pMeasureFor.update(conn);
          }
          rsGlobal.setIdMFormula(new Long(pMeasureFor.getIdMFormula()));
          rsGlobal.setOptimistLockFrm(new Long(pMeasureFor.getOptimistLock()));


          return pMeasureFor;

      } catch (InvalidRequest e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle());
      } catch (InvalidResult e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle());
      } catch (SQLException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle(),
                                                               _UPDATE,
                                                               _TABLE_NAME_MEASURES);
      } catch (GcgcCorruptedRegisterException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle());
      }

  }

  /**
   * Recomputes a measure's calculation dependences and calculate order from the request formula,
   * plus the VC expression when given. Calculation rows are written only from the main formula,
   * while the order uses both lists. It then checks, stopping at the first match, whether
   * loadPeriodicityMeasureDep finds this measure's periodicity giving a later date than any
   * referenced measure's, and stores the result as flgUpperPerDep on pFormula. Dependents are
   * revisited only when the order changed or was null.
   */
  public static void saveCalculateDependences(ICenMamMeasuresUpdateRequest.Global.CenMamMeasuresCalculate rqCenManMeasuresCal,
                                              String strExpressionVC,
                                              CenmamMeasures pMeasure,
                                              ExecuteObject object,
                                              CenmamMeasuresFormula pFormula,
                                              ICenMamMeasuresUpdateResult.Global rsGlobal) throws CenBusinessRuleException,
                                                                                                  InvalidResult {

      List vIdMeasuresDep = new Vector(_INITIAL_SIZE);
      List vIdMeasuresDepVC = new Vector(_INITIAL_SIZE);
      List vIdMeasuresDepAux = new Vector(_INITIAL_SIZE);
      CenMamBatchSessionObject sessionObject = null;
      boolean boChangeCalcOrder = false;
      String strExpression = null;
      long llCalculateOrder = 0;

      int index = 0;

      try {
          ICenMamMeasuresUpdateRequest.Global.CenMamMeasuresCalculate.CenMamMeasuresFormula rqFOR =
              rqCenManMeasuresCal.getCenMamMeasuresFormula();


          Connection conn = object.getConnection();

          strExpression = rqFOR.getFormulaSql();
          sessionObject =
                  new CenMamBatchSessionObject(conn, object.getSession(), object.getBundle());

          vIdMeasuresDep =
                  CenMamFormulaHelper.loadParameterFromExpression(strExpression, pMeasure.getIdMeasure(),
                                                                  sessionObject);

          // vIdMeasuresDepAux is a separate copy of the formula ids, taken before VC ids are
          // appended. Example: formula ids [5, 7] and VC ids [9] give rows for 5 and 7, with the
          // order computed from [5, 7, 9].
          for (index = 0; index < vIdMeasuresDep.size(); index++) {
              vIdMeasuresDepAux.add(vIdMeasuresDep.get(index));
          }

          if (strExpressionVC != null) {

              vIdMeasuresDepVC = CenMamFormulaHelper.loadParameterFromExpression(strExpressionVC, pMeasure.getIdMeasure(),
                                                              sessionObject);
              for (index = 0; index < vIdMeasuresDepVC.size(); index++) {
                  vIdMeasuresDep.add(vIdMeasuresDepVC.get(index));
              }
          }
          sessionObject = null;
          vIdMeasuresDepVC = null;

          llCalculateOrder =
                  CenMamMeasuresHelper.calculateCalculateOrder(vIdMeasuresDep, object);
          // The comparison is made before setCalculateOrder overwrites the stored value.
          if (pMeasure.isNullCalculateOrder() ||
              pMeasure.getCalculateOrder() != llCalculateOrder) {
              boChangeCalcOrder = true;
              
          }
          pMeasure.setCalculateOrder(llCalculateOrder);
          updateDependences(pMeasure.getIdMeasure(), vIdMeasuresDepAux,
                            rqFOR.getDepPeriod(),
                            rqFOR.getDepPeriodUnits(),
                            rqFOR.getFormulaSql(), false, object.getBundle(),
                            object.getConnection(),
                            Long.toString(object.getRequest().getUser().getId()));
          // The measure is updated after its dependence rows, and its new optimistic lock is
          // returned through rsGlobal.
          pMeasure.update(conn);
          rsGlobal.setOptimistLock(pMeasure.getOptimistLock());

          boolean blnFlagDep = false;
          long llIdMeasureDep = 0;
          int iNumDep = vIdMeasuresDep.size();

          CenMamMeasuresUpdateMeasuresService oService = new CenMamMeasuresUpdateMeasuresService();
          String strClassName = oService.getClass().getName();
          Date datToday = new Date((new java.util.Date()).getTime());

          CenmamMeasures pMeasureDep = null;
          // The loop scans the combined list, VC ids included, stops at the first referenced
          // measure for which the comparison returns true, and skips ids that read as null. The
          // periodicity list it fills is discarded.
          for (int i = 0; blnFlagDep == false && i < iNumDep; i++) {
              llIdMeasureDep = ((Long)vIdMeasuresDep.get(i)).longValue();
              pMeasureDep = CenmamMeasures.read(conn, llIdMeasureDep);
              if (pMeasureDep != null) {
                  blnFlagDep =
                          loadPeriodicityMeasureDep(pMeasure.getPeriodicity(),
                                                    pMeasure.getPeriodicityUnits(),
                                                    pMeasureDep.getPeriodicity(),
                                                    pMeasureDep.getPeriodicityUnits(),
                                                    new Vector());
              }
          }
          // Without a formula row, the flag is computed but not stored.
          if (pFormula != null) {
              if (blnFlagDep) {
                  pFormula.setFlgUpperPerDep(true);
              } else {
                  pFormula.setFlgUpperPerDep(false);
              }

              pFormula.setUpdateDateExtended(datToday);
              pFormula.setUpdateUser(Long.toString(object.getRequest().getUser().getId()));
              pFormula.setUpdateProgram(strClassName);

              pFormula.update(conn);

          }
          // Propagation runs last, after this measure's new order has been saved.
          if (boChangeCalcOrder) {
              updateCalculateOrderWithDep(pMeasure.getIdMeasure(), object);
          }
      } catch (InvalidRequest e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle());
      } catch (SQLException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle(),
                                                               _UPDATE,
                                                               _TABLE_NAME_MEASURES);
      } catch (GcgcCorruptedRegisterException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e,
                                                               object.getBundle());
      }
  }


  /**
   * Compares two periodicities by turning each into a date with
   * CenMamMethodsAcqHelper.obtainDateByPeriods from the same current timestamp. Returns true when
   * the first date is after the second and appends the first periodicity and units to
   * vPeriodicity; otherwise, ties included, appends the second pair and returns false.
   * vPeriodicity must be modifiable, and each call adds two elements: a Long, then the units
   * string.
   */
  public static boolean loadPeriodicityMeasureDep(long periodicityOne,
                                                   String periodicityUnitsOne,
                                                   long periodicityTwo,
                                                   String periodicityUnitsTwo,
                                                   List vPeriodicity) throws CenBusinessRuleException {
      // Both dates come from one timestamp, so time passing between the two calls cannot affect
      // the comparison.
      Timestamp tsActualDate = new Timestamp((new java.util.Date()).getTime());
      Date dtOne = null;
      Date dtTwo = null;
      boolean lbReturn = false;

      dtOne = CenMamMethodsAcqHelper.obtainDateByPeriods(periodicityUnitsOne, periodicityOne,
                                                         null, tsActualDate,
                                                         true);
      dtTwo = CenMamMethodsAcqHelper.obtainDateByPeriods(periodicityUnitsTwo, periodicityTwo,
                                                         null, tsActualDate,
                                                         true);

      if (dtOne.after(dtTwo)) {
          vPeriodicity.add(new Long(periodicityOne));
          vPeriodicity.add(periodicityUnitsOne);
          lbReturn = true;
      } else {
          vPeriodicity.add(new Long(periodicityTwo));
          vPeriodicity.add(periodicityUnitsTwo);
          lbReturn = false;
      }
      return lbReturn;

  }

  
  	/**
  	 * Returns true when isMeasureInFunction reports loIdMeasureDep inside any of the five PAI
  	 * evaluator calls (accumulated, average, count, max, min) of strExpr; the checks stop at the
  	 * first true. Evaluator names are lowercased to match the lowercased expression from
  	 * updateDependences.
  	 */
  	private static boolean notInPaiFunctionParam(String strExpr, long loIdMeasureDep) throws CenBusinessRuleException {
  			boolean booIsMeasureInFunc = false;
  			booIsMeasureInFunc = 
  				CenBdiBdmEFFormulExprHelper.isMeasureInFunction(strExpr, 
  						CenBdiBdmEFShared.getEvaluatorAccumulatedPAI().toLowerCase(), loIdMeasureDep) ||
  				CenBdiBdmEFFormulExprHelper.isMeasureInFunction(strExpr, 
  						CenBdiBdmEFShared.getEvaluatorAveragePAI().toLowerCase(), loIdMeasureDep) ||
  				CenBdiBdmEFFormulExprHelper.isMeasureInFunction(strExpr, 
  						CenBdiBdmEFShared.getEvaluatorCountPAI().toLowerCase(), loIdMeasureDep) ||
  				CenBdiBdmEFFormulExprHelper.isMeasureInFunction(strExpr, 
  						CenBdiBdmEFShared.getEvaluatorMaxPAI().toLowerCase(), loIdMeasureDep) ||
  				CenBdiBdmEFFormulExprHelper.isMeasureInFunction(strExpr, 
  						CenBdiBdmEFShared.getEvaluatorMinPAI().toLowerCase(), loIdMeasureDep);
  			return booIsMeasureInFunc;
  	}

}
