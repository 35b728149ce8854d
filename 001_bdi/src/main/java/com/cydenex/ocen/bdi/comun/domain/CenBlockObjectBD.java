package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeBlockObjects;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

/**
 * Class interna para el bloqueo de objetos genéricos usando las tablas de CenbdeBlockObjects.
 */
public class CenBlockObjectBD
{
    public final static int _ALTA = 1;
    public final static int _BAJA = 2;

    /**
     * Realiza y libera el bloqueo de objetos en BD con la tabla CenbdeBlockObjects.
     * @param iOpcion : <br>
     *                  - _ALTA: bloquea el objeto.<br>
     *                  - _BAJA: desbloquea el objeto.<br>
     * @param nameObject: Nombre del objeto.
     * @param lMilliSeconds: Milisegundos de bloqueo.
     * @param header CenRqHeaderData
     * @throws BusinessRuleException BusinessRuleException
     * @return boolean: true si todo ha sido correcto.
     * 
     * @see CenbdeBlockObjects
     */
    public static synchronized boolean blockObject(int iOpcion, String nameObject, long lMilliSeconds, CenRqHeaderData header)
                                                                                                       throws BusinessRuleException
    {
        Timestamp tsBlock = null;
        List vList = null;
        CenbdeBlockObjects pBlockObject = null;
        
        try
        {
            // ALTA - Intentamos bloquear el objeto requerido.
            if (iOpcion == _ALTA)
            {
                // Validamos los parametros de entrada.
                if (   nameObject == null 
                    || nameObject.equals("") 
                    || lMilliSeconds <= 0)
                {
                    throw new BusinessRuleException(header.getErrBundle().getString("InvalidParametersToBlock"), -100);
                }

                // Actualizamos el tiempo.
                tsBlock = updateTimeLive(nameObject, lMilliSeconds, header);
                if (tsBlock == null) {
                    throw new BusinessRuleException(header.getErrBundle().getString("BlockedObject"), -100);
                }
            }
            // BAJA - Desbloqueamos el objeto informado.
            else if (iOpcion == _BAJA)
            {
                if (   nameObject != null 
                    && !nameObject.equals(""))
                {
                    vList = CenbdeBlockObjects.search(header.getConn(), "ID_OBJECT='" + nameObject.replace("'", "''") + "'", "");
                    if(!vList.isEmpty())
                    {
                        pBlockObject = (CenbdeBlockObjects)vList.get(0);
                        pBlockObject.delete(header.getConn());
                        header.getConn().commit();
                    }
                }
            }
        }
        catch (GcgcCorruptedRegisterException e) {
            throw new BusinessRuleException(header.getErrBundle().getString("RegisterWasModified"), -100);
        }
        catch (SQLException e) {
            throw new BusinessRuleException(header.getErrBundle().getString("ErrorWhileOperatingDatabase"), -100);
        }

        return true;
    }

    /** Gestiona el bloqueo de un objeto.
     * @param nameObject
     * @param lMilliSeconds
     * @param header
     * @return
     * @throws BusinessRuleException
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    private static Timestamp updateTimeLive(String nameObject, long lMilliSeconds, CenRqHeaderData header)
                                                                                                      throws BusinessRuleException,
                                                                                                             SQLException, GcgcCorruptedRegisterException
    {
        List vList = null;
        Timestamp tsFecBlock = null;
        Timestamp tsFecNow = new Timestamp((new Date()).getTime());

        CenbdeBlockObjects pBlockObject = null;

        vList = CenbdeBlockObjects.search(header.getConn(), "ID_OBJECT='" + nameObject.replace("'", "''") + "'", "");
        if (!vList.isEmpty()) {
            pBlockObject = (CenbdeBlockObjects) vList.get(0);
            tsFecBlock = pBlockObject.getDateUntilBlockTs();
        }

        // Si existe la fecha de bloqueo que sea inferior a la actual para poder bloquear.
        if (tsFecBlock != null)
        {
            if (tsFecBlock.compareTo(tsFecNow) <= 0) {
                tsFecBlock = tsFecNow;
            } else {
                tsFecBlock = null;
            }
        }
        // Si no existe fecha de bloqueo forzamos para indicar que se va a bloquear.
        else {
            tsFecBlock = tsFecNow;
        }

        if (tsFecBlock != null)
        {
            // Actualizamos el tiempo de bloqueo.
            tsFecBlock = new Timestamp(tsFecBlock.getTime() + lMilliSeconds);

            // Si no existe el objeto, lo creamos.
            if (pBlockObject == null)
            {
                pBlockObject = new CenbdeBlockObjects();
                pBlockObject.setCreateDateTs(tsFecNow);
                pBlockObject.setCreateUser(String.valueOf(header.getUser().getId()));
                pBlockObject.setIdObject(nameObject);
                pBlockObject.setDateUntilBlockTs(tsFecBlock);
                pBlockObject.insert(header.getConn());
            }
            // Actualizamos el tiempo.
            else
            {
                pBlockObject.setDateUntilBlockTs(tsFecBlock);
                pBlockObject.update(header.getConn());
            }
            header.getConn().commit();
        }

        return tsFecBlock;
    }
}
