package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.measures.persistence.CenmamFeatureProperty;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeasure;
import com.cydenex.ocen.mam.measures.persistence.CenmamTypeGroupMeasure;
import com.cydenex.ocen.mam.measures.persistence.CenmamValuesProperty;
import com.cydenex.ocen.mam.measures.persistence.CenmamValuesType;
import com.cydenex.ocen.mam.measures.servlets.CenMamTypeGroupDeleteResultDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.ICenMamTypeGroupDeleteRequest;
import com.cydenex.ocen.mam.measures.servlets.ICenMamTypeGroupDeleteResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Deletes a group measure type together with its value types, value properties and their feature
 * properties. The delete is refused while any group measure still uses the type.
 */
public class CenMamTypeGroupDeleteService extends CenMamStandardService
{
    /** 0 input, 1 output */
    private static final int _INPUT = 0;
    /**  The bussines excepcion code */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /** The message when there are problem in the xml */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    /** The error cannot make the remove or insert in the table */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    /** The operation */
    private static final String _OPERATION = "";
    /** The table */
    private static final String _TABLE_NAME = "CENMAM_TYPE_GROUP_MEASURE";
    /** The error in one register */
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    /** The message when the group type does not exist */
    private static final String _ERROR_NOEXISTMEASUREMENT = "ErrorNoExistGroupType";
    /** The message when exists group of type measure */
    private static final String _ERROR_EXISTGROUPTYPE = "ErrorExistGroupType";

    /**
     * Returns the string representation of the object.
     * @return String containing the object data.
     */
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
    {
        // Delegates to the static implementation, which holds no instance state.
        this.executeBusinessImpl(object);
    }

    private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
    {
        ICenMamTypeGroupDeleteRequest request;
        request = (ICenMamTypeGroupDeleteRequest)object.getRequest();
        ICenMamTypeGroupDeleteResult result = null;
        ICenMamTypeGroupDeleteResult.Global rsGlobal = new ICenMamTypeGroupDeleteResult.Global();
        Connection conn = null;
        conn = object.getConnection();
        List vecGroupMea = null;

        try
        {
            //1º Validate the fields to can delete one register
            ICenMamTypeGroupDeleteRequest.Global dataXML = request.getGlobal();
            request.validateMandatoryFields();

            long idTypeGroupMea = dataXML.getIdTypeGroupMea();
            long optimistLock = dataXML.getOptimistLock();
            // The id is a long, so only digits and a sign reach the SQL text.
            String strWhere = "ID_TYPE_GROUP_MEA = " + idTypeGroupMea;

            //3º Find if exist any group measure with the group type
            vecGroupMea = CenmamGroupMeasure.search(conn, strWhere, _OPERATION);
            // Checked before any delete, so a type still in use is left untouched.
            if (!vecGroupMea.isEmpty())
            {
                String key = _ERROR_EXISTGROUPTYPE;
                String message = object.getBundleValue(key);
                throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, key, message);
            }

            //4º First, left the table the list of types
            //5º Second, left the table the list of properties
            //6º Third, left the table the CENMAM_VALUES_PROPERTY
            //7º Fourth, left the table the CENMAM_TYPE_GROUP_MEASURE.
            manageListTypes(idTypeGroupMea, object);
            // Each property's feature rows are removed before the property row itself, and the
            // value types are removed before that. Dependent rows go first and the type row goes
            // last.
            manageListProperties(idTypeGroupMea, object);
            // The type row is deleted last, using the lock value from the request. If the row does
            // not exist, the business exception is thrown after the dependent deletes but before
            // the commit below.
            manageTypeGroupMeasure(idTypeGroupMea, optimistLock, object);
            rsGlobal.setIdTypeGroupMea(new Long(idTypeGroupMea));
            result = new CenMamTypeGroupDeleteResultDOMImpl();
            //9º We add the rsGlobal to result
            result.setGlobal(rsGlobal);
            object.setBusinessObject(result);
            // The commit happens only after every delete has run and the result has been stored.
            object.commit();
        }
        catch (SQLException e)
        {
            String key = _CANT_MAKE_ACTION_IN_TABLE;
            String message = String_helper.format(object.getBundleValue(key), _OPERATION, _TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
        }
        catch (CenBusinessRuleException e)
        {
            // Rethrown unchanged so the key and message set where it was raised are kept.
            throw e;
        }
        catch (InvalidRequest e)
        {
            String key = _INVALID_XML_FORMAT;
            // _INPUT marks the failure as being in the input XML, per its comment: 0 input, 1
            // output.
            String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
            // Only the request and result format failures roll back here. The other paths convert
            // the exception without calling rollback.
            object.rollback();
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
        }
        catch (InvalidResult e)
        {
            String key = _INVALID_XML_FORMAT;
            String message = object.getBundleValue(key);
            object.rollback();
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
        }
        catch (GcgcCorruptedRegisterException e)
        {
            String key = _CORRUPTED_REGISTER;
            String message = object.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
        }
        catch (MissingMandatoryFieldException e)
        {
            String key = _CANT_MAKE_ACTION_IN_TABLE;
            String message = String_helper.format(object.getBundleValue(key), _OPERATION, _TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
        }
        catch (InvalidValueFormatException e)
        {
            String key = _CANT_MAKE_ACTION_IN_TABLE;
            String message = String_helper.format(object.getBundleValue(key), _OPERATION, _TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
        }
    }

    private static void manageTypeGroupMeasure(long idTypeGroupMea, long optimistLock, ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
    {
        String strWhere = "ID_TYPE_GROUP_MEA = " + idTypeGroupMea;
        List vecCenMamGroup = CenmamTypeGroupMeasure.search(object.getConnection(), strWhere, _OPERATION );
        if (!vecCenMamGroup.isEmpty())
        {
            // Only the first matching row receives the caller's lock value and is deleted.
            CenmamTypeGroupMeasure cenmamTypeGroupMea = (CenmamTypeGroupMeasure)vecCenMamGroup.get(0);
            // The lock value the caller read travels with the row into delete.
            cenmamTypeGroupMea.setOptimistLock(optimistLock);
            cenmamTypeGroupMea.delete(object.getConnection());
        }
        else
        {
            String key = _ERROR_NOEXISTMEASUREMENT;
            String message = object.getBundleValue(key);
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, key, message);
        }
    }

    /** Second step.
     * For each property:
     *                   1. It left from the table the list of properties and the list of features properties
     *                   2. left from the table the property
     * @throws GcgcCorruptedRegisterException
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     * @param idTypeGroupMea
     * @param object
     */
    private static void manageListProperties(long idTypeGroupMea, ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
    {
        String strWhere = "ID_TYPE_GROUP_MEA = " + idTypeGroupMea;
        List vecCenMamProperty = CenmamValuesProperty.search(object.getConnection(), strWhere, _OPERATION );
        // Each property's feature properties are deleted before the property row.
        for(int llCont = 0; llCont < vecCenMamProperty.size(); llCont++)
        {
            CenmamValuesProperty cenmamValuesProperty = (CenmamValuesProperty)vecCenMamProperty.get(llCont);
            //1º
            manageFeatureProperties(cenmamValuesProperty.getIdValueProperty(), object);
            //2º
            cenmamValuesProperty.delete(object.getConnection());
        }
    }

    /**     2º For each property we left his features properties
     *      a)Each feature property is left from the table
     * @throws GcgcCorruptedRegisterException
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     * @param object
     * @param idValueProperty
     */
    private static void manageFeatureProperties(long idValueProperty, ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
    {
        String strWhere = "ID_VALUE_PROPERTY = " + idValueProperty;
        List vecCenMamFeature = CenmamFeatureProperty.search(object.getConnection(), strWhere, _OPERATION );
        for(int llCont = 0; llCont < vecCenMamFeature.size(); llCont++)
        {
            CenmamFeatureProperty cenmamFeatureProperty = (CenmamFeatureProperty)vecCenMamFeature.get(llCont);
            cenmamFeatureProperty.delete(object.getConnection());
        }
    }

    /** First step, for each list type we left this list from the table
     * @throws GcgcCorruptedRegisterException
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     * @param idTypeGroupMea
     * @param object
     */
    private static void manageListTypes(long idTypeGroupMea, ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
    {
        String strWhere = "ID_TYPE_GROUP_MEA = " + idTypeGroupMea;
        List vecCenMamTypes = CenmamValuesType.search(object.getConnection(), strWhere, _OPERATION );
        for(int llCont = 0; llCont < vecCenMamTypes.size(); llCont++)
        {
            CenmamValuesType cenmamValuesType = (CenmamValuesType)vecCenMamTypes.get(llCont);
            cenmamValuesType.delete(object.getConnection());
        }
    }

    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
    {
        // Returns the result stored by executeBusinessImpl just before its commit.
        return (Result)object.getBusinessObject();
    }
}
