/*
 * Applies a quick-access change request inside one database transaction. The request's panel list
 * is upserted first, then its delete list is processed, and the commit happens only after both
 * steps and the result are built. Each checked failure becomes a CenBusinessRuleException with
 * code -100; its message comes from the bundle entry named by one of the three keys.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdtUpdateQuickAccessResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdtUpdateQuickAccessRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdtUpdateQuickAccessResult;
import com.cydenex.ocen.bdi.persistence.CenbdtQuickAccess;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Lógica de negocio para la Update Quick Access
 */

public class CenBdtUpdateQuickAccess extends CenBdiStandardService
{

    /**
     * Each bundle key serves twice: once to look up the localized message text and once as the
     * error key passed to convertToCenBusinessRuleException.
     */
    private static final String _ERROR_XML = "InvalidRequestXMLFormat";
    private static final String _KEY_DB_ERROR = "ErrorWhileOperatingDatabase";
    private static final String _CORRUPTED_REG = "CorruptedRegister";

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.cydenex.ocen.domain.CenBdiStandardService#executeBusiness(com.cydenex.ocen.domain.ExecuteObject)
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
    {
        // The work is delegated to a static method, so none of the steps depend on instance state.
        executeBusinessImpl(object);
    }

    private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
    {
        ICenBdtUpdateQuickAccessRequest rq = (ICenBdtUpdateQuickAccessRequest) object.getRequest();
        ICenBdtUpdateQuickAccessResult rs = null;

        try
        {
            // The result is built inside the try so that an InvalidResult raised while creating it
            // is reported as an XML-format error.
            rs = new CenBdtUpdateQuickAccessResultDOMImpl();

            // obtenemos la conexion a BBDD y desactivamos el autocommit
            Connection conn = object.getConnection();
            // Autocommit is turned off so that every insert, update and delete below forms one
            // unit, committed together at the end. This method does not commit or roll back when
            // an exception is thrown.
            conn.setAutoCommit(false);

            // insertamos o modificamos los accesos rapidos y borramos los indicados
            insertOrModifyQuickAccess(rq.getQuickAccesList(), conn, object);
            // Deletes run after the upserts, so an id that appears in both lists is updated first
            // and then deleted.
            deleteQuickAccess(rq.getQuickAccesListDelete(), conn);

            // si no salta ninguna excepcion devolvemos el resultado y hacemos el commit
            rs.setOk(true);
            // The result is attached before the commit; if the commit fails, the SQLException path
            // still replaces the call's outcome with an exception.
            object.setBusinessObject(rs);
            conn.commit();

        } catch (SQLException sqle)
        {
            // The bundle text is formatted with the exception message and 0 as its arguments, in
            // that order.
            String message = String_helper.format(object.getBundleValue(_KEY_DB_ERROR), sqle.getMessage(), Integer.valueOf(0));

            throw Exception_helper.convertToCenBusinessRuleException(sqle, -100, _KEY_DB_ERROR, message);
        } catch (InvalidResult irs)
        {
            String message = String_helper.format(object.getBundleValue(_ERROR_XML), irs.getMessage(), Integer.valueOf(0));

            throw Exception_helper.convertToCenBusinessRuleException(irs, -100, _ERROR_XML, message);
        } catch (InvalidRequest irq)
        {
            String message = String_helper.format(object.getBundleValue(_ERROR_XML), irq.getMessage(), Integer.valueOf(0));

            throw Exception_helper.convertToCenBusinessRuleException(irq, -100, _ERROR_XML, message);
        } catch (GcgcCorruptedRegisterException gcre)
        {
            String message = String_helper.format(object.getBundleValue(_CORRUPTED_REG), gcre.getMessage(), Integer.valueOf(0));

            throw Exception_helper.convertToCenBusinessRuleException(gcre, -100, _CORRUPTED_REG, message);
        }
        return;
    }

    /**
     * Inserta los accesos rapidos nuevos y modifica los existentes.
     * 
     * @param quickAccesList lista de accesos rapidos
     * @param conn conexion
     * @param object objeto de ejecucion
     * @throws InvalidRequest InvalidRequest
     * @throws SQLException SQLException
     * @throws GcgcCorruptedRegisterException GcgcCorruptedRegisterException
     */
    private static void insertOrModifyQuickAccess(ICenBdtUpdateQuickAccessRequest.QuickAccesList quickAccesList, Connection conn, ExecuteObject object)
            throws InvalidRequest, SQLException, GcgcCorruptedRegisterException
    {
        // The id decides insert or update: a positive id loads the existing row, while zero or a
        // negative id creates a new row with an id from newId. For example, id 15 is read and then
        // updated, and id 0 gets a fresh id and is inserted.
        int size = quickAccesList.getPanelCount();
        for (int i = 0; i < size; i++)
        {
            CenbdtQuickAccess qa;
            Long idQuickAccess = quickAccesList.getPanel(i).getIdQuickAccess();
            if (idQuickAccess.longValue() > 0)
            {
                qa = CenbdtQuickAccess.read(conn, idQuickAccess.longValue());
            } else
            {
                qa = new CenbdtQuickAccess();
                qa.newId(conn);
            }
            qa.setIdEntry(quickAccesList.getPanel(i).getIdEntry());
            qa.setUserId(quickAccesList.getPanel(i).getUserId());
            qa.setDescription(quickAccesList.getPanel(i).getDescription());
            // The lock value is taken from the request, not kept from the row just read, so the
            // later update is checked against the version the client had.
            qa.setOptimistLock(quickAccesList.getPanel(i).getOptimistLock());
            // The audit user is the requesting user's numeric id as text, and the audit program is
            // this class's simple name.
            qa.setUpdateUser(Long.toString(object.getRequest().getUser().getId()));
            qa.setUpdateProgram(CenBdtUpdateQuickAccess.class.getSimpleName());

            // The same positive-id test as above picks update or insert, so a row loaded by read
            // is never inserted again.
            if (idQuickAccess.longValue() > 0)
            {
                qa.update(conn);
            } else
            {
                qa.insert(conn);
            }
        }
    }

    /**
     * Each id in the delete list is read first. When read yields null the entry is skipped without
     * error, and otherwise the request's lock value is set before the delete.
     */
    private static void deleteQuickAccess(ICenBdtUpdateQuickAccessRequest.QuickAccesListDelete qaListDelete, Connection conn) throws InvalidRequest, SQLException, GcgcCorruptedRegisterException
    {
        int size = qaListDelete.getPanelCount();
        for (int i = 0; i < size; i++)
        {
            Long idQuickAccess = qaListDelete.getPanel(i).getIdQuickAccess();
            CenbdtQuickAccess qA = CenbdtQuickAccess.read(conn, idQuickAccess.longValue());

            if (qA != null)
            {
                qA.setOptimistLock(qaListDelete.getPanel(i).getOptimistLock());
                qA.delete(conn);
            }
        }
    }
}
