/*
 * Replaces the whole set of alarm-guarantee rows for one inventory item inside a single database
 * transaction. The stored rows for the item are deleted first. The item's maintenance record is
 * then flagged by whether the request holds any alarm entries. Next, one row is inserted per
 * requested entry, once its guarantee exists, is not repeated, and its NumDiasAma exceeds its
 * NumDiasRoj. The generated row ids are returned in the result, and any rule failure undoes the
 * deletes as well.
 */
package com.cydenex.ocen.man.inventory.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAlarmGarantia;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvGarantias;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.man.inventory.servlets.CenmanEmAgUpdateResultDOMImpl;
import com.cydenex.ocen.man.inventory.servlets.ICenmanEmAgUpdateRequest;
import com.cydenex.ocen.man.inventory.servlets.ICenmanEmAgUpdateResult;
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
import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenmanEmAlarmGuaranteeUpdateService 
extends CenManTraceService
{

  /**
   * Pool profile used both to borrow and to free the connection; the two calls must name the same
   * profile.
   */
  private static final String DB_PROFILE = "dbcenman";

  public CenmanEmAlarmGuaranteeUpdateService(){}

  @Override
  public Result executeMaintenanceBusiness(Request pRequest)
  throws BusinessRuleException, java.sql.SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException, DeviceException
  {
      Connection conn = null;

      ICenmanEmAgUpdateResult.AlarmGuarantee rAlarmGuarantee = null;
      ICenmanEmAgUpdateRequest lvRequest = null;
      ICenmanEmAgUpdateResult lvResultado = new CenmanEmAgUpdateResultDOMImpl();

      lvRequest = (ICenmanEmAgUpdateRequest) pRequest;
      lvRequest.validateMandatoryFields();

      ResourceBundle resourceBundle = null;
      // Error messages for rule failures come from this bundle, in the locale built from the
      // request's language and country codes.
      resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(pRequest.getLanguage().getLanguageCode(), pRequest.getCountry().getCountryCode()));

      CenmanInvAlarmGarantia pCenmanInvAlarmGarantia = null;
      CenmanInvGarantias pCenmanInvGarantias = null;
      CenmanInvMantenimiento pCenmanInvMantenimiento = null;
      Long loIdSecuencialInventario = null;
      Long loIdGarantia = null;
      Long loNumDiasAma = null;
      Long loNumDiasRoj = null;
      Date dateFecReferencia = null;
      Vector vec_AlarmGuarantee = new Vector();

      String strUserName = pRequest.getUser().getName();
      String strLanguage = pRequest.getLanguage().getLanguageCode();
      String strCountry = pRequest.getCountry().getCountryCode();
      long loUserId = pRequest.getUser().getId();
      long loProfileId = pRequest.getProfile().getId();


      ICenmanEmAgUpdateRequest.AgUpdateGlobal agUpdateGlobal = null;
      ICenmanEmAgUpdateRequest.AgUpdateGlobal.AgSecGlobal agSecGlobal = null;
      ICenmanEmAgUpdateRequest.AgUpdateGlobal.AgSecGlobal.AlarmGuarantee alarmGuarantee = null;

      conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());

      try
      {
        // With auto-commit off, the deletes, the flag update and the inserts only become visible
        // together at the commit below.
        conn.setAutoCommit (false);

        agUpdateGlobal = (ICenmanEmAgUpdateRequest.AgUpdateGlobal)((ICenmanEmAgUpdateRequest) lvRequest).getAgUpdateGlobal();


         pCenmanInvAlarmGarantia = new CenmanInvAlarmGarantia();
         pCenmanInvGarantias = new CenmanInvGarantias();

         loIdSecuencialInventario = agUpdateGlobal.getIdSecuencialInventario ();

         // Loads every existing alarm-guarantee row of the item, so the loop can remove them
         // before the new set is written.
         vec_AlarmGuarantee = CenmanInvAlarmGarantia.search(conn,"id_secuencial_inventario="+loIdSecuencialInventario.longValue(),"");

          if ( (vec_AlarmGuarantee != null) && (vec_AlarmGuarantee.size() > 0) )
          {
            for (int int_cont = 0;int_cont < vec_AlarmGuarantee.size ();int_cont++)
            {            
              pCenmanInvAlarmGarantia = (CenmanInvAlarmGarantia)vec_AlarmGuarantee.elementAt(int_cont);
              // The delete is not committed yet, so a later rule failure restores the old rows.
              pCenmanInvAlarmGarantia.delete(conn);
            }            
          }

          // The same entity object is reused for every insert. Fields set here and in the next
          // lines are shared by all new rows, including one creation and update timestamp.
          if(null == loIdSecuencialInventario){pCenmanInvAlarmGarantia.setNullIdSecuencialInventario();}
          else{pCenmanInvAlarmGarantia.setIdSecuencialInventario(loIdSecuencialInventario);}

          pCenmanInvAlarmGarantia.setCreateDate(new java.sql.Date(new Date().getTime()));
          pCenmanInvAlarmGarantia.setUpdateDate(new java.sql.Date(new Date().getTime()));
          pCenmanInvAlarmGarantia.setUpdateUser(""+pRequest.getUser().getId());
          pCenmanInvAlarmGarantia.setUpdateProgram(this.getClass().getName());

          // Checks the inventory id against the named verification view before any alarm rows are
          // written.
          if (loIdSecuencialInventario != null)
          CenManVerifications.VerifyViews(loIdSecuencialInventario.toString(), "CENMAN_BDI_Verify_Id_Secuencial_Inventario", strUserName, strLanguage, strCountry, loUserId, loProfileId, resourceBundle, conn);

        agSecGlobal = (ICenmanEmAgUpdateRequest.AgUpdateGlobal.AgSecGlobal) agUpdateGlobal.getAgSecGlobal();
        int nElementSize = agSecGlobal.getAlarmGuaranteeCount();

        pCenmanInvMantenimiento = pCenmanInvMantenimiento.read(conn, loIdSecuencialInventario);
        // Zero requested entries leaves the item with no alarm rows and the flag false; one or
        // more sets it true.
        if (nElementSize > 0){pCenmanInvMantenimiento.setFlgAlarmaGarantia(true);} else{pCenmanInvMantenimiento.setFlgAlarmaGarantia(false);}

        pCenmanInvMantenimiento.update(conn);

        for(int nCount = 0; nCount < nElementSize; nCount++)
        {
          alarmGuarantee = (ICenmanEmAgUpdateRequest.AgUpdateGlobal.AgSecGlobal.AlarmGuarantee)agSecGlobal.getAlarmGuarantee(nCount);

          loIdGarantia = alarmGuarantee.getIdGarantia();
          loNumDiasAma = alarmGuarantee.getNumDiasAma();
          loNumDiasRoj = alarmGuarantee.getNumDiasRoj();
          dateFecReferencia = new java.sql.Date(new Date().getTime());


          //GENERA NUEVO ID
          pCenmanInvAlarmGarantia.newId(conn);


          // Because the item's old rows were already deleted on this connection, a match here can
          // only be a row inserted by an earlier pass of this loop. That happens when the request
          // names the same guarantee twice.
          String query=
          "ID_SECUENCIAL_INVENTARIO='"+loIdSecuencialInventario+"'"+
          " AND ID_GARANTIA='"+loIdGarantia+"'";

          long loEncontrado = CenmanInvAlarmGarantia.countByCriteria(conn,query);
          if(loEncontrado >0){throw new BusinessRuleException(resourceBundle.getString("ErrorGarantiaInventarioExists"), -100);}

          //examinar existencia de garantia
          pCenmanInvGarantias = pCenmanInvGarantias.read(conn, loIdGarantia);
          // The guarantee must already exist; otherwise the whole request fails and nothing is
          // kept.
          if(pCenmanInvGarantias == null){throw new BusinessRuleException(resourceBundle.getString("ErrorNotGarantiaExists"), -100);}

          // NumDiasAma must be strictly greater than NumDiasRoj: for example, 30 and 10 pass,
          // while 10 and 10 or 5 and 10 throw.
          if(loNumDiasAma <= loNumDiasRoj){throw new BusinessRuleException(resourceBundle.getString("ErrorAlarmRojAma"), -100);}

          if(null == loIdGarantia){pCenmanInvAlarmGarantia.setNullIdGarantia();}
          else{pCenmanInvAlarmGarantia.setIdGarantia(loIdGarantia);}

          if(null == loNumDiasAma){pCenmanInvAlarmGarantia.setNullNumDiasAma();}
          else{pCenmanInvAlarmGarantia.setNumDiasAma(loNumDiasAma);}

          if(null == loNumDiasRoj){pCenmanInvAlarmGarantia.setNullNumDiasRoj();}
          else{pCenmanInvAlarmGarantia.setNumDiasRoj(loNumDiasRoj);}

          //inserta la alarma de garantia
          pCenmanInvAlarmGarantia.insert(conn);

          rAlarmGuarantee = new ICenmanEmAgUpdateResult.AlarmGuarantee();
          // Reports the id assigned by newId for this pass, so each result entry matches the row
          // just inserted.
          rAlarmGuarantee.setIdAlarmGarantia(new Long(pCenmanInvAlarmGarantia.getIdAlarmGaran()));
          lvResultado.addAlarmGuarantee(rAlarmGuarantee);
        }

          // Reached only when every entry has passed its checks, so the new set is stored whole or
          // not at all.
          conn.commit();

          return lvResultado;

      }
      catch (SQLException sqle)
      {
        Log.getInstance ().error (sqle.toString());
        // Undoes the pending deletes and inserts before the SQL error is passed on to the caller.
        conn.rollback();
        throw sqle;
      }
      finally
      {
        // After a successful commit this rollback has nothing pending. When a
        // BusinessRuleException escapes, it is the only rollback, undoing all deletes and inserts.
        // The connection is then returned to the pool.
        conn.rollback();
        Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
      }
    }
}
