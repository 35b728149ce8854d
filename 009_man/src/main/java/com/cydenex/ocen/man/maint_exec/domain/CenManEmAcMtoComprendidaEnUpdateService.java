/*
 * Replaces the set of maintenance actions held as included in one master maintenance action, all
 * inside one database transaction. It checks that the master exists, deletes every stored relation
 * whose ID_ACCION_COMP is the master, then checks each requested included action against the
 * master: same grouping or same inventory element, a matching generation flag and the same update
 * type. Each one that passes is inserted as a new relation. The ids of the new rows are returned
 * in the result. Nothing is committed until every included action has passed and been inserted.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmAcMtoComprendidasResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAcMtoComprendidasResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAcMtoComprendidasUpdateRequest;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/*
  *  CenManEmAcMtoComprendidaEnUpdateService.
 */
public class CenManEmAcMtoComprendidaEnUpdateService extends CenManTraceService
{
  /**
   * Pool profile name used both to take the connection and to hand it back, so the two calls must
   * name the same profile.
   */
  private static final String DB_PROFILE = "dbcenman";

  /**
   *  Executes the maintenance business
   *
   * @param  poRequest                            Request to process
   * @return                                      Result of the request
   * @exception  BusinessRuleException
   * @exception  SQLException
   * @exception  InvalidRequest
   * @exception  InvalidResult
   * @exception  GcgcCorruptedRegisterException
   * @exception  MissingMandatoryFieldException
   * @exception  InvalidValueFormatException
   */
  @Override
  public Result executeMaintenanceBusiness(Request poRequest)
            throws
            BusinessRuleException,
            SQLException,
            InvalidRequest,
            InvalidResult,
            GcgcCorruptedRegisterException,
            MissingMandatoryFieldException,
            InvalidValueFormatException,
            GcqsQuerySystemException,
            DeviceException
  {
      Connection poConnection=null;
      ICenmanEmAcMtoComprendidasResult.CenmanEmAcMtoComprendidas  rCenmanEmAcMtoComprendidas = null;
      ICenmanEmAcMtoComprendidasUpdateRequest roRequest=null;
      ICenmanEmAcMtoComprendidasResult roResult =
            new CenmanEmAcMtoComprendidasResultDOMImpl();

    // The cast requires the framework to route only update requests of this type here; mandatory
    // fields are checked before any connection is taken.
    roRequest = (ICenmanEmAcMtoComprendidasUpdateRequest) poRequest;
    roRequest.validateMandatoryFields();
    ResourceBundle loCenManResBundle=null;
    // Inicializamos el recurso para usuario.
    loCenManResBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
          new Locale(poRequest.getLanguage().getLanguageCode(),
          poRequest.getCountry().getCountryCode()));

   CenmanEmAccionMantenimiento loCenmanEmAccionMantenimiento = null;
   CenmanEmAcMtoComprendidas loCenmanEmAcMtoComprendidas = null;
   CenmanEmAccionMantenimiento loCenmanEmAcMtoVerif = null;

   ICenmanEmAcMtoComprendidasUpdateRequest.UpdateGlobal cenmanEmAcMtoComprendidasUpdateGlobal = null;
   ICenmanEmAcMtoComprendidasUpdateRequest.UpdateGlobal.AcMtoComprendidas cenmanEmIdAcMtoComprendidas = null;

   ICenmanEmAcMtoComprendidasUpdateRequest.UpdateGlobal.Comprendidas cenmanEmComprendidas = null;
   ICenmanEmAcMtoComprendidasUpdateRequest.UpdateGlobal.Comprendidas.AcMtoComprendidas cenmanEmAcMtoComprendidas = null;

   Long loIdAccionMto = null;
   Long loIdAccionComp = null;
   Vector vec_CenmanEmAcMtoComprendidas = new Vector();
   boolean boo_seguir = false;

   // The connection is taken outside the try, so if the pool call throws, the finally block never
   // runs and there is nothing to free.
   poConnection=Pool.getInstance().getConnection(DB_PROFILE,this.getClass().getName());

    try
    {
        // With auto-commit off, the deletions below and every insert in the loop stay pending
        // until the single commit at the end, so a rule failure partway through leaves the stored
        // relations unchanged.
        poConnection.setAutoCommit(false);

        // Tomamos el Id de accion del maestro
        cenmanEmAcMtoComprendidasUpdateGlobal = roRequest.getUpdateGlobal();
        cenmanEmIdAcMtoComprendidas = cenmanEmAcMtoComprendidasUpdateGlobal.getAcMtoComprendidas();
        loCenmanEmAcMtoComprendidas = new CenmanEmAcMtoComprendidas();
        loCenmanEmAccionMantenimiento = new CenmanEmAccionMantenimiento();
        loCenmanEmAcMtoVerif = new CenmanEmAccionMantenimiento();
        loIdAccionMto = cenmanEmIdAcMtoComprendidas.getIdAccionMto();

        //comprobamos que el Id de accion del maestro exista
        loCenmanEmAccionMantenimiento = CenmanEmAccionMantenimiento.read(poConnection,loIdAccionMto);
        // An unknown master id ends the request before anything is deleted.
        if(loCenmanEmAccionMantenimiento==null)
        {
          throw new BusinessRuleException(loCenManResBundle.getString("ErrorNotMaintenanceActionExits"),-100);
        }

        // Se eliminan las relaciones existentes de la accion maestra y se
        // asigna su id como accion comprendida en
        vec_CenmanEmAcMtoComprendidas = CenmanEmAcMtoComprendidas.search(poConnection,"id_accion_comp="+loIdAccionMto.longValue(),"");
        // Each row that names the master as ID_ACCION_COMP is deleted, so the request fully
        // replaces the master's set instead of adding to it; an empty search result deletes
        // nothing.
        if (vec_CenmanEmAcMtoComprendidas != null && vec_CenmanEmAcMtoComprendidas.size() > 0)
        {
            for(int int_cont = 0; int_cont < vec_CenmanEmAcMtoComprendidas.size(); int_cont++)
            {
                loCenmanEmAcMtoComprendidas = (CenmanEmAcMtoComprendidas)vec_CenmanEmAcMtoComprendidas.elementAt(int_cont);
                loCenmanEmAcMtoComprendidas.delete(poConnection);
            }
        }

        // The record object used for every insert gets the master id as ID_ACCION_COMP; when rows
        // were deleted above, this is the last deleted object, and it is reset with newId before
        // each insert.
        if (null == loIdAccionMto)
        {
            loCenmanEmAcMtoComprendidas.setNullIdAccionComp();
        }
        else
        {
            loCenmanEmAcMtoComprendidas.setIdAccionComp(loIdAccionMto);
        }

        // se recoge el numero de incluidas
        cenmanEmComprendidas = cenmanEmAcMtoComprendidasUpdateGlobal.getComprendidas();
        // With a count of zero the loop never runs, yet the deletions are still committed, so an
        // empty list clears every relation of the master.
        int nElementSize = cenmanEmComprendidas.getAcMtoComprendidasCount();
        for (int nCount=0; nCount<nElementSize;nCount++)
        {
            // Se recoge cada una de las acciones incluidas para comprenderlas en el principal
            cenmanEmAcMtoComprendidas = cenmanEmComprendidas.getAcMtoComprendidas(nCount);
            loIdAccionComp = cenmanEmAcMtoComprendidas.getIdAccionComp();
            // Leemos la accion mantenimiento a comprender para las comprobaciones
            loCenmanEmAcMtoVerif = CenmanEmAccionMantenimiento.read(poConnection,loIdAccionComp);
            // Each included action must exist; a missing one aborts the whole request and rolls
            // back the deletions.
            if(loCenmanEmAcMtoVerif ==null)
            {
              throw new BusinessRuleException(loCenManResBundle.getString("ErrorNotMaintActIncludedExits"),-100);
            }
            // An included action in the inactive state given by CenManShared is refused.
            if (loCenmanEmAcMtoVerif.getCodEstado().equals(CenManShared.getEmInactiveStateMaintenanceAction()))
            {
                throw new BusinessRuleException(loCenManResBundle.getString("ErrorMaintActComprendInactive"),-100);
            }
            // When the included action has a grouping, it must match the master's grouping;
            // otherwise both its inventory sequence and its element sequence must match the
            // master's.
            if (!loCenmanEmAcMtoVerif.isNullIdAgrupacion())
            {
                if(loCenmanEmAcMtoVerif.getIdAgrupacion()!=loCenmanEmAccionMantenimiento.getIdAgrupacion())
                {
                  throw new BusinessRuleException(loCenManResBundle.getString("ErrorMaintActSameIdAgrup"),-100);
                }
            }
            else
            {
                if(loCenmanEmAcMtoVerif.getIdSecuencialInventario() != loCenmanEmAccionMantenimiento.getIdSecuencialInventario() ||
                    loCenmanEmAcMtoVerif.getIdSecuencialElementos() != loCenmanEmAccionMantenimiento.getIdSecuencialElementos())
               {
                  throw new BusinessRuleException(loCenManResBundle.getString("ErrorMaintActSameElemInv"),-100);
               }
            }
            // The included action passes if it generates by period and so does the master, or if
            // it generates by counter and so does the master. For example, both periodic passes,
            // while an included action with neither flag set always fails.
            boo_seguir=false;
            if(loCenmanEmAcMtoVerif.getFlgGenPeriod())
            {
              if(loCenmanEmAccionMantenimiento.getFlgGenPeriod()==loCenmanEmAcMtoVerif.getFlgGenPeriod())
              {
                boo_seguir=true;
              }
            }
            if(loCenmanEmAcMtoVerif.getFlgGenContad())
            {
              if(loCenmanEmAccionMantenimiento.getFlgGenContad()==loCenmanEmAcMtoVerif.getFlgGenContad())
              {
                boo_seguir=true;
              }
            }
            if(!boo_seguir)
            {
              throw new BusinessRuleException(loCenManResBundle.getString("ErrorMaintActGeneration"),-100);
            }
            // Both actions must use the same update type.
            if (!(loCenmanEmAcMtoVerif.getTipoActualiz().equals(loCenmanEmAccionMantenimiento.getTipoActualiz())))
            {
              throw new BusinessRuleException(loCenManResBundle.getString("ErrorMaintActTypeUpdate"),-100);
            }
            // A fresh id is drawn for each included action, and audit dates, user and program are
            // set before the key columns.
            loCenmanEmAcMtoComprendidas.newId(poConnection);
            loCenmanEmAcMtoComprendidas.setCreateDate(new Date((new java.util.Date()).getTime()));
            loCenmanEmAcMtoComprendidas.setUpdateDate(new Date(new java.util.Date().getTime()));
            loCenmanEmAcMtoComprendidas.setUpdateUser("" + poRequest.getUser().getId());
            loCenmanEmAcMtoComprendidas.setUpdateProgram(this.getClass().getName());

            // Se comprueba que no exista ya una relacion entre dichas accion principal y comprendida en
                String lsQuery =
                        "ID_ACCION_COMP='" + loIdAccionMto
                        + "' AND ID_ACCION_MTO='" + loIdAccionComp + "'";

                // The earlier deletion removed every row with this master, so a match here can
                // only come from an insert made earlier in this same transaction; a request that
                // lists the same included action twice fails on its second occurrence.
                long loEncontrado = CenmanEmAcMtoComprendidas.countByCriteria(poConnection, lsQuery  );
                if ( loEncontrado > 0 )
                {
                  throw new BusinessRuleException(loCenManResBundle.getString("ErrorMaintActIncludedExits"),-100);
                }

            // The master id is set again on each pass, so every inserted row carries it as
            // ID_ACCION_COMP.
            if (null == loIdAccionMto)
            {
                loCenmanEmAcMtoComprendidas.setNullIdAccionComp();
            }
            else
            {
                loCenmanEmAcMtoComprendidas.setIdAccionComp(loIdAccionMto);
            }

            // The included action goes into ID_ACCION_MTO, so each row pairs the master with one
            // included action.
            if (null == loIdAccionComp)
            {
                loCenmanEmAcMtoComprendidas.setNullIdAccionMto();
            }
            else
            {
                loCenmanEmAcMtoComprendidas.setIdAccionMto(loIdAccionComp);
            }
            //insertamos la relacion
            loCenmanEmAcMtoComprendidas.insert(poConnection);
            // The id of each inserted relation is added to the result in request order.
            rCenmanEmAcMtoComprendidas =
                    new ICenmanEmAcMtoComprendidasResult.CenmanEmAcMtoComprendidas();
            rCenmanEmAcMtoComprendidas.setIdComprendida(new Long(loCenmanEmAcMtoComprendidas.getIdComprendida()));
            roResult.addCenmanEmAcMtoComprendidas(rCenmanEmAcMtoComprendidas);
        }
        // The commit is reached only after every included action has passed its checks and been
        // inserted.
        poConnection.commit();
    }catch (SQLException sqle)
    {
        Log.getInstance().error(sqle.toString());
        // On a database error the pending deletions and inserts are undone before the exception is
        // passed on to the caller.
        poConnection.rollback();
        throw sqle;
    }
    finally
    {
        // Runs on every path out of the try, including rule failures, which rolls back whatever is
        // still pending; the connection then goes back to the pool under the same profile.
        poConnection.rollback();
        Pool.getInstance().freeConnection(DB_PROFILE,this.getClass().getName(),poConnection);
    }
    return roResult;
  }
}
