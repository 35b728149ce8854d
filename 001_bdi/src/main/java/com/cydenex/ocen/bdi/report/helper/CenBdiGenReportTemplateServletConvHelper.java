/*
 * Reads one report-class row from the CENBDT_V_CLASE_INFORME view and keeps its code, description
 * and alternate code, each with a flag that tells whether the column was SQL NULL. Callers run
 * either filterWLan or filterGlobal on a connection they own. Both methods hand their result set
 * to loadRS, which fills the instance fields, and the getters then return those values. The
 * instance stays mutable, so running a second filter overwrites the earlier result.
 */
package com.cydenex.ocen.bdi.report.helper;

import isf.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class CenBdiGenReportTemplateServletConvHelper {

  /**
   * The language is bound twice, so a row matches when its COD_IDIOMA equals the upper-cased
   * parameter or is NULL. For example, "es" matches rows stored as 'ES' and rows with no language.
   */
  private static String szFILTERLAN = "SELECT * FROM CENBDT_V_CLASE_INFORME WHERE NVL(COD_IDIOMA, "
      + "upper(?)) = upper(?) AND CODIGO = ?";
  /**
   * Picks the report class whose code is kept as the VALOR of the global constant
   * CENBDT_V_CLASE_INFORME_EXEL_DEF.
   */
  private static String szFILTERGLOBAL = "SELECT * FROM CENBDT_V_CLASE_INFORME"
      + " WHERE CODIGO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE"
      + " = 'CENBDT_V_CLASE_INFORME_EXEL_DEF')";

  private static String szCODIGOCol = "CODIGO";
  private static String szDESCRIPCIONCol = "DESCRIPCION";
  private static String szCODALTERCol = "COD_ALTER";

  /**
   * The flags start out true, so if a query returns no rows, the getters report null values with
   * the null flags set.
   */
  private String szCodigo = null;
  private boolean isNullCodigo = true;
  private String szDescripcion = null;
  private boolean isNullDescripcion = true;
  private String szCodAlter = null;
  private boolean isNullCodAlter = true;

  public void filterWLan(String lan, Connection conn, String codigo)
      throws SQLException {
    PreparedStatement ps = null;
    try {
      // The statement is closed in the finally block, but the connection stays open and remains
      // the caller's to manage.
      ps = conn.prepareStatement(szFILTERLAN);
      ps.setString(1, lan);
      ps.setString(2, lan);
      ps.setString(3, codigo);
      this.loadRS(ps.executeQuery());
    } catch (SQLException ex) {
      throw ex;
    } finally {
      try {
        if (ps != null) {
          ps.close();
        }
      } catch (Exception e) {
        Log.getInstance().error("No ha sido posible cerrar el PS");
      }
    }
  }

  public void filterGlobal(Connection conn) throws SQLException {
    // The statement is created before the try, so if creating it fails, the exception propagates
    // and there is nothing to close.
    Statement st = conn.createStatement();
    try {
      Log.getInstance().trace(String.format("Filter: [%s]", szFILTERGLOBAL));
      this.loadRS(st.executeQuery(szFILTERGLOBAL));
    } catch (SQLException ex) {
      throw ex;
    } finally {
      try {
        if (st != null) {
          st.close();
        }
      } catch (Exception e) {
        Log.getInstance().error("No ha sido posible cerrar el ST");
      }
    }
  }

  private void loadRS(ResultSet rs) throws SQLException {
    try {
      // Every row overwrites the fields, so when several rows match, the last row read is the one
      // kept. wasNull() has to be called right after each getString() to describe that column.
      while (rs.next()) {
        szCodigo = rs.getString(szCODIGOCol);
        isNullCodigo = rs.wasNull();
        szDescripcion = rs.getString(szDESCRIPCIONCol);
        isNullDescripcion = rs.wasNull();
        szCodAlter = rs.getString(szCODALTERCol);
        isNullCodAlter = rs.wasNull();
      }
    } catch (SQLException e) {
      throw e;
    } catch (Exception e) {
      Log.getInstance().error("Se ha producido un error inesperado");
    } finally {
      try {
        if (rs != null) {
          rs.close();
        }
      } catch (Exception e) {
        Log.getInstance().error("No ha sido posible cerrar el RS");
      }
    }
  }

  /**
   * @return the isNullCodigo
   */
  public boolean isNullCodigo() {
    return isNullCodigo;
  }

  /**
   * @return the szCodigo
   */
  public String getCodigo() {
    return szCodigo;
  }

  /**
   * @return the isNullDescripcion
   */
  public boolean isNullDescripcion() {
    return isNullDescripcion;
  }

  /**
   * @return the szDescripcion
   */
  public String getDescripcion() {
    return szDescripcion;
  }

  /**
   * @return the isNullCodAlter
   */
  public boolean isNullCodAlter() {
    return isNullCodAlter;
  }

  /**
   * @return the szCodAlter
   */
  public String getCodAlter() {
    return szCodAlter;
  }

}
