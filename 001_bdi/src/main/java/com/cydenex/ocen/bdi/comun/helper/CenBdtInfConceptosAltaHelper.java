/*
 * Stores the concept values of a CenBdtInfConceptosAlta request as new CenbdtInfPlanConceptoDatos
 * rows on the caller's connection, one insert per concept. updateConcepts copies each concept's
 * fields and fills the audit columns. Before every insert it asks getNewId for a key, which is one
 * above the table's current highest id.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.servlets.CenBdtInfConceptosAltaRequestDOMImpl;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInfPlanConceptoDatos;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.InvalidRequest;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdtInfConceptosAltaHelper
{

  /**
   * 
   * @param conn
   * @param listaRequest
   * @param errorBundle
   * @param header
   */
  public static boolean updateConcepts(Connection conn, CenBdtInfConceptosAltaRequestDOMImpl listaRequest, ResourceBundle errorBundle,
      CenRqHeaderData header) throws InvalidRequest, SQLException
  {
    // One data object is reused for every concept and each field is set again before each insert.
    // A field added later must be set on every pass, or it keeps the previous concept's value.
    CenbdtInfPlanConceptoDatos conceptosData = new CenbdtInfPlanConceptoDatos( );
    long newId = 0;
    long optLock = 1;
    String updateProgram = "CenBdtInfConceptosAlta";
    if (listaRequest.existsListaConceptos( ))
    {
      for (int i = 0; i < listaRequest.getListaConceptos( ).getConceptoCount( ); i++)
      {
        // idConcepto
        // setIdConcepto debe ser un objeto.
        conceptosData.setIdConcepto(listaRequest.getListaConceptos( ).getConcepto(i).getIdConcepto( ));

        // Fecha
        // setFecha debe ser un objeto.
        Date dateUtil = listaRequest.getListaConceptos( ).getConcepto(i).getFecha( );
        // getFecha must not return null, since getTime is called on its result directly.
        java.sql.Date dateSql = new java.sql.Date(dateUtil.getTime( ));
        conceptosData.setFecha(dateSql);

        // Valor
        // setValor puede ser NULL
        String valor = listaRequest.getListaConceptos( ).getConcepto(i).getValor( );
        // A missing valor or idEntidad is stored as an empty string, while observaciones reaches
        // the comment column as is, null included.
        if (valor == null)
          conceptosData.setValor("");
        else
          conceptosData.setValor(valor);

        // idEntidad
        // setIdEntidad puede ser NULL
        String idEntidad = listaRequest.getListaConceptos( ).getConcepto(i).getIdEntidad( );
        if (idEntidad == null)
          conceptosData.setIdEntidad("");
        else
          conceptosData.setIdEntidad(idEntidad);

        // Observaciones
        // setObservaciones NULLABLE
        conceptosData.setComentario(listaRequest.getListaConceptos( ).getConcepto(i).getObservaciones( ));

        // Version
        // setVersion es un long
        conceptosData.setVersion(listaRequest.getListaConceptos( ).getConcepto(i).getVersion( ));

        // idConceptoDatos
        // autoincremental
        newId = getNewId(conn);
        // The id is read just before this insert, after the previous concept was inserted on the
        // same connection, so each concept asks the table again for its highest id.
        conceptosData.setIdConceptoDatos(newId);

        // optLock: Valor por defecto.
        conceptosData.setOptimistLock(optLock);

        // createDate: Fecha del sistema.
        conceptosData.setCreateDate(new java.sql.Date((new Date( )).getTime( )));

        // updateDate: Fecha del sistema.
        conceptosData.setUpdateDate(new java.sql.Date((new Date( )).getTime( )));

        // updateProgram
        conceptosData.setUpdateProgram(updateProgram);

        // updateUser
        long lUser = header.getUser( ).getId( );
        // The numeric user id is stored as text, for example 17 becomes "17".
        String sUser = String.valueOf(lUser);
        conceptosData.setUpdateUser(sUser);
        conceptosData.insert(conn);
      }
    }
    // Returns true whenever no exception escapes, including when the request has no concept list.
    return true;
  } // end updateConcepts

  public static long getNewId(Connection conn) throws SQLException
  {
    CenbdtInfPlanConceptoDatos conceptosData = new CenbdtInfPlanConceptoDatos( );
    String sOrder = "ID_CONCEPTO_DATOS DESC";
    Vector result = null;
    long id = 0;

    // Reads every row in descending ID_CONCEPTO_DATOS order, so the first element holds the
    // highest id. If the highest id is 41, the result is 42; an empty table gives 0, not 1.
    result = CenbdtInfPlanConceptoDatos.search(conn, null, sOrder);
    if (!result.isEmpty( ))
    {
      conceptosData = (CenbdtInfPlanConceptoDatos) result.firstElement( );
      id = conceptosData.getIdConceptoDatos( );
      id = id + 1; // long
    }
    return id;
  } // end getNewId
}
