/*
 * Maintenance-action support routines that work on a connection supplied by the caller and keep no
 * state between calls. RefreshAssociated marks one maintenance action as having associations and
 * stamps its audit fields. asociarDocExt derives a document code from the action's inventory
 * model, attributable code and work-type code, finds documents with that code, drops those already
 * linked to the action and hands the rest to asociaDocAMto. That method resolves the
 * maintenance-action entity type and passes it with the action and document ids to the BDI
 * association helper.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocInsertAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class CenManEmMaintActionHelper
{
   public CenManEmMaintActionHelper()
   {
      super();
   }

   public String toString()
   {
      return ObjectAnalyzer.toString(this, false, true);
   }

   /**
    * Only when exactly one row matches is it updated; zero or several matches change nothing.
    * Operation 0 matches the code in any task, any other value restricts it to NUM_TAREA = 0, e.g.
    * an action with task rows 0 and 1 matches twice under operation 0 and is skipped, but matches
    * once otherwise.
    */
   public static void RefreshAssociated(long loIdSecuencialEmpresa, String strCodAccionMto, Connection conn, long loOperation, String strUserId) throws BusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException
   {
      CenManEmMaintActionHelper classFrom = new CenManEmMaintActionHelper();
      // The fully qualified name of this helper class, recorded as the update program.
      String strClassName = classFrom.getClass().getName();
      CenmanEmAccionMantenimiento pCenManEmAccionMantenimientoTemp = null;
      // Quotes are doubled so the code cannot close the SQL literal.
      String strCodAccionMtoSql = strCodAccionMto == null ? null : strCodAccionMto.replace("'", "''");
      Vector vec_Associated = new Vector();
      if(loOperation == 0)
      {
         // A null code is concatenated as the text null inside the quoted literal.
         vec_Associated = CenmanEmAccionMantenimiento.search(conn,
                  "COD_ACCION_MTO ='" + strCodAccionMtoSql + "' AND  ID_SECUENCIAL_EMPRESA = " + loIdSecuencialEmpresa + "",
                  "");
      }else
      {
         vec_Associated = CenmanEmAccionMantenimiento.search(conn,
               "COD_ACCION_MTO ='" + strCodAccionMtoSql + "' AND  ID_SECUENCIAL_EMPRESA = " + loIdSecuencialEmpresa + " AND NUM_TAREA = 0",
               "");
      }


      if(vec_Associated.size() == 1)
      {
         pCenManEmAccionMantenimientoTemp = (CenmanEmAccionMantenimiento) vec_Associated.elementAt(0);
         // The flag is set to true, and the audit fields and update below run even if it already
         // was true.
         if(!(pCenManEmAccionMantenimientoTemp.getFlgAsociadas()))
         {
            pCenManEmAccionMantenimientoTemp.setFlgAsociadas(true);
         }//if(!(pCenManEmAccionMantenimientoTemp.getFlgAsociadas()))
         // The update date is today as a java.sql.Date built from the current time in
         // milliseconds.
         pCenManEmAccionMantenimientoTemp.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
         pCenManEmAccionMantenimientoTemp.setUpdateUser(strUserId);
         pCenManEmAccionMantenimientoTemp.setUpdateProgram(strClassName);
         pCenManEmAccionMantenimientoTemp.update(conn);
      }//if(vec_Associated.size() == 1)
   }//RefreshAssociated(long loIdSecuencialEmpresa, String strCodAccionMto, Connection conn, long loOperation, String strUserId)

   /**
    * Este metodo asocia los documentos externos a la acción de mantenimiento creada.
    */
   public static void asociarDocExt(CenmanEmAccionMantenimiento pAccion, Connection conn) throws SQLException, BusinessRuleException, GcqsQuerySystemException
   {

      String strTecnologia = "";
      String strCodDocum = "";
      String strCodTipoTbjo = null;
      // Stays -1 when the action has a grouping id but no grouping row is found, and that value is
      // then passed to the inventory read.
      long lIdSecuencialInventario = -1;
      CenmanInvAgrupacion pAgrup         = null;
      CenmanEmTipoTbjo        pTipoTbjo       = null;
      CenbdeInventario        pInventario     = null;
      List vAgrup             = null;
      List vTipoTbjo          = null;

      if(pAccion!= null)
      {
         // An action without a grouping takes its inventory id directly; otherwise the first
         // grouping row found supplies it.
         if(pAccion.isNullIdAgrupacion())
         {
            lIdSecuencialInventario = pAccion.getIdSecuencialInventario();
         }
         else
         {
            vAgrup = CenmanInvAgrupacion.search(conn,"ID_AGRUPACION = "+pAccion.getIdAgrupacion(),null);
            if (!vAgrup.isEmpty() )
            {
               pAgrup             = (CenmanInvAgrupacion) vAgrup.get(0);
               lIdSecuencialInventario = pAgrup.getIdSecuencialInventario();
            }
         }

         // The read result is checked for null below, so a missing inventory only leaves the
         // document code at its initial value.
         pInventario = CenbdeInventario.read(conn, lIdSecuencialInventario);
         // The work-type code comes from the first matching work type and stays null when the
         // action has no type id or no row matches.
         if(!pAccion.isNullIdTipoTbjo())
         {
            vTipoTbjo = CenmanEmTipoTbjo.search(conn,"ID_TIPO_TBJO = "+pAccion.getIdTipoTbjo() ,null);
            if ( !vTipoTbjo.isEmpty() )
            {
               pTipoTbjo = (CenmanEmTipoTbjo) vTipoTbjo.get(0);
               strCodTipoTbjo = pTipoTbjo.getCodTipoTbjo();
            }
         }

         //Se arma el código del documento a buscar.
         if ( pInventario!=null )
         {
            strTecnologia = pInventario.getModelo();
            if (strTecnologia!=null && strCodTipoTbjo!=null)
            {
               // The code joins model, attributable code and work-type code with underscores, e.g.
               // model M1, attributable A and type T3 give M1_A_T3; it is built only when both
               // model and type code are present.
               strCodDocum = strTecnologia.concat("_").concat(pAccion.getCodAtribuible()).concat("_").concat(strCodTipoTbjo);
            }
         }

         // Se busca el codigo del documento.
         Log.getInstance().info("Buscando por documento para asociar:" + strCodDocum);
         // Quotes are doubled so the code cannot close the SQL literal.
         List vDocum      = CenbdtDocumentos.search(conn,"COD_DOCUM = '" + strCodDocum.replace("'", "''") + "'","");
         // Stays null when no document has the code, and in that case asociaDocAMto is not called.
         ArrayList lDocum = null;

         if(! vDocum.isEmpty())
         {
            lDocum = new ArrayList(vDocum.size());
            // Each document with the code is kept only if no association row already links its id
            // to this action's id, so documents linked earlier are skipped on a repeated call.
            for(int i=0 ; i < vDocum.size(); i++)
            {
               CenbdtDocumentos pDocum  = (CenbdtDocumentos) vDocum.get(i);
               //Se verifica que no haya sido asociado.
               List vDocOt  = CenbdtDocEntidadesDocum.search(conn,"ID_DOCUM = " + pDocum.getIdDocum() + " and id_entidad =" +  pAccion.getIdAccionMto() , "");

               if(vDocOt.isEmpty())
               {
                  lDocum.add(Long.valueOf(pDocum.getIdDocum()));
               }//Fin del if(vDocOt.isEmpty())
            }//fin del for(int i=0 ; i < vDocum.size(); i++)

            // Called even when every document was already linked; asociaDocAMto then skips the
            // insertion because the list is empty.
            asociaDocAMto(conn, lDocum, pAccion.getIdAccionMto());
         }// fin del if(! vDocum.isEmpty())
      }//Fin del if (pAccion!= null)
   }//Fin del metodo asociarDocExt

    /**
    * Asocia los documentos seleccionados a la acción de mantenimiento.
    *
    * @param conn Conexion de base de datos.
    * @param lDocum Documentos seleccionados.
    * @param lIdAccion Identificador de la acción de mantenimiento.
    */
    private static void asociaDocAMto(Connection conn, ArrayList lDocum, long lIdAccion) throws SQLException, BusinessRuleException, GcqsQuerySystemException
    {

       List vecBusq               = null;
       CenbdtDocTipoEntidad pCenbdtDocTipoEntidad;
       long loTypeEntityOt;

       // The entity type is looked up by the code from CenManShared.getAmEntity(); if no type row
       // exists, nothing is inserted.
       vecBusq =  CenbdtDocTipoEntidad.search(conn,"cod_tipo_entidad='"+ CenManShared.getAmEntity() +"'", "");

       if (!vecBusq.isEmpty())
       {
         // Only the first matching type row is used.
         pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.get(0);
         loTypeEntityOt = pCenbdtDocTipoEntidad.getIdTipoEntidad();
         // The entity list always holds just this one action id, boxed as a Long like the document
         // ids.
         ArrayList lEntity = new ArrayList(1);
         lEntity.add(new Long(lIdAccion));

         if (!lDocum.isEmpty())
         {
		      Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS INIT");
            // One call passes the type id, the one-action entity list and the unlinked document
            // ids; the connection given to this method is not passed on.
            CenBdiDocInsertAssociationHelper.insertEntityAssociation(loTypeEntityOt,lEntity, lDocum);
		      Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS END");
         }
       }

    }

}
