/*
 * Applies one request of validation-rule changes to the database in a single transaction, with
 * executeBusinessImpl setting the order of work. Listed validations are deleted first, each with
 * its one matching range row. For the insert block, every range row of each named measure is then
 * cleared, and each entry is inserted as a new validation or updates an existing one, always with
 * a fresh range row. After each change the measures helper refreshes that measure's
 * has-validations flag. A result with return error 0 is stored on the ExecuteObject for getResult
 * and the work is committed; format, SQL and corrupted-register failures roll back and are
 * rethrown as CenBusinessRuleException.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasuresHelper;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiManagementValidationRulesResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiManagementValidationRulesRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiManagementValidationRulesResult;
import com.cydenex.ocen.bdi.persistence.CenbdmValRango;
import com.cydenex.ocen.bdi.persistence.CenbdmValidacion;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

/**
 * OCEN Service.
 * 
 */
public class CenBdiManagementValidationRules extends CenBdiStandardService
{
    /**
     * These keys serve twice: to look up the message text in the resource bundle and as the key of
     * the thrown CenBusinessRuleException.
     */
    private static final   String _INVALID_XML_FORMAT               = "InvalidXMLFormat";
    private static final   String _ERROR_SQL                        = "ErrorWhileOperatingDatabase";
    private static final   String _REGISTER_NOT_FOUND               = "RegisterNotFound";
    private static final   String _CORRUPTED_REGISTER               = "CorruptedRegister";
    /**
     * Every CenBusinessRuleException raised by this service carries this code, whatever the cause.
     */
    private static final   int    _ERROR_BUSSINES_CODE              = -100;

    /**
     * Used both as the argument formatted into error messages and as the initial capacity of each
     * query StringBuffer.
     */
    private static final   int    _INPUT     = 0;

    public String toString()
    {
        return ObjectAnalyzer.toString(this,false,true);
    }

    /**
     * 
     * Gets the Result contained in a ExecuteObject
     * 
     */
    protected  Result getResult(ExecuteObject object)
            throws CenBusinessRuleException
    {
         // Returns what executeBusinessImpl stored with setBusinessObject; the cast fails if the
         // ExecuteObject holds something that is not a Result.
         return (Result)(object.getBusinessObject());
    }

    protected  void executeBusiness(ExecuteObject object)
            throws CenBusinessRuleException
    {
         // All work is done in the static implementation, which reads its request from the
         // ExecuteObject and writes its result back to it.
         executeBusinessImpl(object);
    }

    /**
     * 
     * 1.- Performs business logic
     * 2.- builds the XML result
     * 3.- commit transactions
     * 
     */
    private static  void executeBusinessImpl(ExecuteObject object)
            throws CenBusinessRuleException
    {
        ICenBdiManagementValidationRulesRequest REQUEST = 
            (ICenBdiManagementValidationRulesRequest)object.getRequest();

        ICenBdiManagementValidationRulesResult result = null;

        try
        {
            ICenBdiManagementValidationRulesRequest
              .Global.CenBdmData cenSapData = null;

            // The request data holds two blocks, delete and insert, and either may have zero
            // entries.
            cenSapData = REQUEST.getGlobal().getCenBdmData();

            // Deletes run before the insert block, so the exactly-one-range-row check in
            // deleteValidation sees the rows as they were before the insert block clears a
            // measure's ranges.
            int DELETE_NUM = cenSapData.getDelete().getValidationCount();
            if (DELETE_NUM > 0)
            {
                deleteValidation(cenSapData.getDelete(),
                    object);
            }

            int INSERT_NUM = cenSapData.getInsert().getValidationCount();
            if (INSERT_NUM > 0)
            {
                // Every range row of each insert entry's measure is removed before any
                // insert, so the insert block replaces the ranges of every measure it names.
                deleteValRangoEntries(cenSapData.getInsert(),
                    object);

                insertValidation(cenSapData.getInsert(),
                    object);
            }

            // The result always reports return error 0, because every failure leaves this method
            // as an exception instead.
            result = setXmlResult();
            result.setUser(REQUEST.getUser());

            // Stored here so that getResult can return it after the call.
            object.setBusinessObject(result);

            // The commit comes only after every delete, clear and insert has succeeded, so one
            // failing entry keeps the whole request from being committed.
            object.commit();
            return;
        }
        catch (InvalidRequest e)
        {
            String KEY = _INVALID_XML_FORMAT;
            // The message text is the bundle value for the key, formatted with the value 0.
            String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));

            // The rollback runs before the conversion, so the failed request leaves no partial
            // changes; the same pattern repeats in each catch block below.
            object.rollback();
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT,
                    MESSAGE);
        }
        catch (InvalidResult e)
        {
            // A failure while building the result is reported with the same key and message as a
            // malformed request.
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));

            object.rollback();
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT,
                    MESSAGE);
        }
        catch (SQLException ex)
        {
            String KEY = _ERROR_SQL;
            // Database errors from any step, including the flag updates, end up here.
            String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_SQL), new Integer(_INPUT));

            object.rollback();
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, _ERROR_SQL, MESSAGE);
        }
        catch (GcgcCorruptedRegisterException ex)
        {
            String KEY = _CORRUPTED_REGISTER;
            // Raised by the persistence layer while reading or writing a row.
            String MESSAGE = String_helper.format(object.getBundleValue(_CORRUPTED_REGISTER), new Integer(_INPUT));

            object.rollback();
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER,
                    MESSAGE);
        }
    }

    /**
     *
     * builds XML result
     *
     */
    private static ICenBdiManagementValidationRulesResult setXmlResult()
            throws InvalidResult
    {
        ICenBdiManagementValidationRulesResult result = null;
        ICenBdiManagementValidationRulesResult.Global rData = null;

        // A new result object is built on each call, with nothing shared between requests.
        result = new CenBdiManagementValidationRulesResultDOMImpl();
        rData  = new ICenBdiManagementValidationRulesResult.Global();
        rData.setReturnError(new Long(0));
        result.setGlobal(rData);

        return result;
    }

    private static void deleteValidation(ICenBdiManagementValidationRulesRequest
          .Global.CenBdmData.Delete delete,
        ExecuteObject object)
            throws CenBusinessRuleException,
                   SQLException,
                   InvalidRequest,
                   GcgcCorruptedRegisterException
    {
        // For each entry, exactly one range row must match the validation id, measure and
        // execution order. That row is deleted, the measure's flag is refreshed, and then the
        // validation row itself is read by id and deleted.
        int DELETE_NUM = delete.getValidationCount();


        ICenBdiManagementValidationRulesRequest
          .Global.CenBdmData.Delete.Validation val = null;

        StringBuffer strQuery = null;

        int i;
        for (i = 0; i < DELETE_NUM; i++)
        {
            val = delete.getValidation(i);

            Long lcodValidation = val.getCodValidacion();
            Long lcodMeasure    = val.getCodMedida();
            Long lorder         = val.getOrdenEjecucion();

            // The buffer starts with capacity 0 and grows as the clauses are appended.
            strQuery = new StringBuffer(_INPUT);
            // For the entry validation 12, measure 7, order 3 this builds "COD_VALIDACION = 12 AND
            // COD_MEDIDA = 7 AND ORDEN_EJECUCION = 3".
            strQuery.append("COD_VALIDACION = ");
            strQuery.append(lcodValidation.toString());
            strQuery.append(" AND COD_MEDIDA = ");
            strQuery.append(lcodMeasure.toString());
            strQuery.append(" AND ORDEN_EJECUCION = ");
            strQuery.append(lorder.toString());

            java.util.List list =
                CenbdmValRango.search(object.getConnection(),
                  strQuery.toString(), null);

            CenbdmValRango valRango    = null;
            CenbdmValidacion valEntry = null;

            // Both no match and two or more matches fall to the REGISTER_NOT_FOUND branch.
            if ((list != null) && (list.size() == 1))
            {
                valRango = (CenbdmValRango)(list.get(0));
                valRango.delete(object.getConnection());

                // The flag is refreshed right after the range row is gone, while the validation
                // row still exists.
                CenBdiMeasuresHelper.updateTieneValidacionesFlag(
                    object.getConnection(),valRango.getCodMedida());

                valEntry =
                  CenbdmValidacion.
                    read(object.getConnection(),lcodValidation.intValue());
                if (valEntry != null)
                {
                    valEntry.delete(object.getConnection());
                }
                else
                {
                    // Reached when a range row matched but its validation row is missing; the
                    // range delete stays uncommitted because the error propagates.
                    throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _REGISTER_NOT_FOUND,
                            object.getBundle().getString(_REGISTER_NOT_FOUND));
                }
            }
            else
            {
                throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _REGISTER_NOT_FOUND,
                        object.getBundle().getString(_REGISTER_NOT_FOUND));
            }
        }

        // val is the last entry handled. The caller only calls this method with at least one
        // entry, so val is set, and this refreshes the flag of that entry's measure again.
        CenBdiMeasuresHelper.updateTieneValidacionesFlag(
          object.getConnection(),val.getCodMedida());
    }

    private static void deleteValRangoEntries(ICenBdiManagementValidationRulesRequest
      .Global.CenBdmData.Insert insert,
      ExecuteObject object)
            throws CenBusinessRuleException,
                   SQLException,
                   InvalidRequest,
                   GcgcCorruptedRegisterException
    {
        ICenBdiManagementValidationRulesRequest
          .Global.CenBdmData.Insert.Validation val = null;

        // Each entry's measure has its range rows cleared. A measure named again finds an
        // empty list and deletes nothing more.
        int INSERT_NUM = insert.getValidationCount();
        int i;
        for (i = 0; i < INSERT_NUM; i++)
        {
            val = insert.getValidation(i);

            Long lcodMeasure    = val.getCodMedida();

            // For measure 7 the filter is "COD_MEDIDA = 7", which selects every range row of that
            // measure whatever its validation or order.
            StringBuffer strQuery = new StringBuffer(_INPUT);
            strQuery.append("COD_MEDIDA = ");
            strQuery.append(lcodMeasure.toString());

            java.util.List list =
                CenbdmValRango.search(object.getConnection(),
                  strQuery.toString(), null);

            CenbdmValRango valRango    = null;

            // An empty list still counts as found: nothing is deleted but the flag is refreshed.
            // Only a null list raises REGISTER_NOT_FOUND.
            if (list != null)
            {
                int LIST_SIZE = list.size();
                int j;
                for (j = 0; j < LIST_SIZE; j++)
                {
                    valRango = (CenbdmValRango)(list.get(j));
                    valRango.delete(object.getConnection());
                }

                // The flag is refreshed once per entry, after all of its measure's rows are
                // deleted.
                CenBdiMeasuresHelper.updateTieneValidacionesFlag(
                    object.getConnection(),lcodMeasure);
            }
            else
            {
                throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _REGISTER_NOT_FOUND,
                        object.getBundle().getString(_REGISTER_NOT_FOUND));
            }
        }
    }

    private static void insertValidation(ICenBdiManagementValidationRulesRequest
      .Global.CenBdmData.Insert insert,
      ExecuteObject object)
            throws CenBusinessRuleException,
                   SQLException,
                   InvalidRequest,
                   GcgcCorruptedRegisterException
    {
       // Each entry is turned into a validation row. A row with no id is inserted under a new id,
       // and a row with an id must already exist and is updated. In both cases a new range row is
       // inserted that links the validation to the entry's measure.
       int INSERT_NUM = insert.getValidationCount();

       ICenBdiManagementValidationRulesRequest
           .Global.CenBdmData.Insert.Validation val = null;

       CenbdmValidacion valEntry = null;
       CenbdmValRango valRango    = null;

       int i;
       for (i = 0; i < INSERT_NUM; i++)
       {
           val = insert.getValidation(i);
           valEntry = transformInsertValEntry(val);

           // A null id means the request sent no id or sent -1, so the entry is new.
           if (valEntry.isNullCodValidacion())
           {
               // The id is assigned before the insert because the range row below must refer to
               // it.
               valEntry.newId(object.getConnection());

               // The timestamp is the current time as a java.sql.Date, and the user is the request
               // user's id turned into a string.
               valEntry.setFecHorAct(new Date((new java.util.Date()).getTime()));
               valEntry.setCodUsuarioAct(""+object.getRequest().getUser().getId());
               valEntry.insert(object.getConnection());

               // Inserting the range row cannot duplicate an earlier one, because
               // deleteValRangoEntries already removed every range row of this measure.
               valRango = transformInsertValRango(valEntry.getCodValidacion(), val);
               valRango.setFecHorAct(new Date((new java.util.Date()).getTime()));
               valRango.setCodUsuarioAct(""+object.getRequest().getUser().getId());
               valRango.insert(object.getConnection());

               CenBdiMeasuresHelper.updateTieneValidacionesFlag(
                   object.getConnection(),val.getCodMedida());
           }
           else
           {
               long LCODVALIDATION = valEntry.getCodValidacion();

               CenbdmValidacion valEntryAux = null;
               // This read only checks that the row exists. The update below writes the values
               // from the request, including its optimist lock, not the values just read.
               valEntryAux = CenbdmValidacion.read(object.getConnection(),LCODVALIDATION);
               if (valEntryAux == null)
               {
                   throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _REGISTER_NOT_FOUND,
                           object.getBundle().getString(_REGISTER_NOT_FOUND));
               }

               valEntry.setFecHorAct(new Date((new java.util.Date()).getTime()));
               valEntry.setCodUsuarioAct(""+object.getRequest().getUser().getId());
               valEntry.update(object.getConnection());

               // The update path also gets a fresh range row, since the old ranges of the measure
               // were cleared earlier.
               valRango = transformInsertValRango(valEntry.getCodValidacion(), val);
               valRango.setFecHorAct(new Date((new java.util.Date()).getTime()));
               valRango.setCodUsuarioAct(""+object.getRequest().getUser().getId());
               valRango.insert(object.getConnection());

               CenBdiMeasuresHelper.updateTieneValidacionesFlag(
                   object.getConnection(),val.getCodMedida());
           }
       }
    }

    private static CenbdmValidacion transformInsertValEntry(ICenBdiManagementValidationRulesRequest
      .Global.CenBdmData.Insert.Validation val)
        throws CenBusinessRuleException,
               InvalidRequest
    {
        // Only the request fields are copied onto a new row. A null request value becomes a null
        // column, and the two archive flags choose a set of S/N values.
        CenbdmValidacion valEntry = new CenbdmValidacion();

        Long lFlag   = null;

        Long codval  = val.getCodValidacion();
        // Both a missing id and -1 mark the entry as new, and insertValidation reads that back
        // through isNullCodValidacion.
        if ((codval == null) || (codval.intValue() == -1))
        {
            valEntry.setNullCodValidacion();
        }
        else
        {
            valEntry.setCodValidacion(codval.intValue());
        }

        Long opt = val.getOptimistLock();
        // An optimist lock of 0 is stored as null, the same as a missing one.
        if ((opt == null) || (opt.intValue() == 0))
        {
            valEntry.setNullOptimistLock();
        }
        else
        {
            valEntry.setOptimistLock(opt.intValue());
        }

        String desval = val.getDesValidacion();

        if (desval == null)
        {
            valEntry.setNullDesValidacion();
        }
        else
        {
            valEntry.setDesValidacion(desval);
        }

        Long valformod = val.getValForMod();
        if (valformod == null)
        {
            valEntry.setNullValForMod();
        }
        else
        {
            valEntry.setValForMod(valformod);
        }

        Long valfor = val.getValFor();
        if (valfor == null)
        {
            valEntry.setNullValFor();
        }
        else
        {
            valEntry.setValFor(valfor);
        }

        // Si side: with no flag everything is N and the formulas are null; with 0 only SiRechazar
        // is S; with any other value SiFlag and SiCalcFlag are S and the two Si formulas are
        // copied from the request.
        lFlag = val.getSiFlagArchivado();
        if (lFlag == null)
        {
            valEntry.setSiRechazar("N");
            valEntry.setSiFlag("N");
            valEntry.setSiCalcFlag("N");
            valEntry.setNullSiFlagForMod();
            valEntry.setNullSiFlagFor();
        }
        else if (lFlag.longValue() == 0)
        {
            valEntry.setSiRechazar("S");
            valEntry.setSiCalcFlag("N");
            valEntry.setSiFlag("N");
            valEntry.setNullSiFlagForMod();
            valEntry.setNullSiFlagFor();
        }
        else
        {
            valEntry.setSiRechazar("N");
            valEntry.setSiCalcFlag("S");
            valEntry.setSiFlag("S");

            Long siflagformod = val.getSiFlagForMod();
            if (siflagformod == null)
            {
                valEntry.setNullSiFlagForMod();
            }
            else
            {
                valEntry.setSiFlagForMod(siflagformod);
            }

            Long siflagfor = val.getSiFlagFor();
            if (siflagfor == null)
            {
                valEntry.setNullSiFlagFor();
            }
            else
            {
                valEntry.setSiFlagFor(siflagfor);
            }
        }

        // No side, mapped the other way: with 0 NoFlag and NoCalcFlag are S and the formulas are
        // null; with any other value only NoRechazar is S and the No formulas are copied. For
        // example, Si 0 and No 0 give SiRechazar S and NoFlag S.
        lFlag = val.getNoFlagArchivado();
        if (lFlag == null)
        {
            valEntry.setNoRechazar("N");
            valEntry.setNoFlag("N");
            valEntry.setNoCalcFlag("N");
            valEntry.setNullNoFlagForMod();
            valEntry.setNullNoFlagFor();
        }
        else if (lFlag.longValue() == 0)
        {
            valEntry.setNoRechazar("N");
            valEntry.setNoCalcFlag("S");
            valEntry.setNoFlag("S");
            valEntry.setNullNoFlagForMod();
            valEntry.setNullNoFlagFor();
        }
        else
        {
            valEntry.setNoRechazar("S");
            valEntry.setNoCalcFlag("N");
            valEntry.setNoFlag("N");

            Long noflagformod = val.getNoFlagForMod();
            if (noflagformod == null)
            {
                valEntry.setNullNoFlagForMod();
            }
            else
            {
                valEntry.setNoFlagForMod(noflagformod);
            }

            Long noflagfor = val.getNoFlagFor();
            if (noflagfor == null)
            {
                valEntry.setNullNoFlagFor();
            }
            else
            {
                valEntry.setNoFlagFor(noflagfor);
            }
        }

        return valEntry;
    }

    private static CenbdmValRango transformInsertValRango(long lCodValidation,
      ICenBdiManagementValidationRulesRequest
      .Global.CenBdmData.Insert.Validation val)
            throws CenBusinessRuleException,
                   InvalidRequest
    {
        // The range row ties the given validation id to the entry's measure and execution order,
        // with optional start and end dates.
        CenbdmValRango valRango = new CenbdmValRango();
        valRango.setCodValidacion(lCodValidation);

        Long lcodMeasure    = val.getCodMedida();
        valRango.setCodMedida(lcodMeasure);

        Long lorder         = val.getOrdenEjecucion();
        valRango.setOrdenEjecucion(lorder);

        java.util.Date dDate_ini =  val.getFechaIni();
        if (dDate_ini == null)
        {
            valRango.setNullFechaIni();
        }
        else
        {
            // The date is rebuilt from its millisecond value as a java.sql.Date, and a null date
            // is stored as a null column.
            valRango.setFechaIniExtended(new Date(dDate_ini.getTime()));
        }

        java.util.Date dDate_fin =  val.getFechaFin();
        if (dDate_fin == null)
        {
            valRango.setNullFechaFin();
        }
        else
        {
            valRango.setFechaFinExtended(new Date(dDate_fin.getTime()));
        }

        return valRango;
    }
}
