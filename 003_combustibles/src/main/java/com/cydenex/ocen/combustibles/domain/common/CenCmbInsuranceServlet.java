package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.combustibles.domain.us.CenCmbStateShip;
import com.cydenex.ocen.combustibles.persistence.us.CencmbEstadoBarcos;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class is a servlet that stores the insurance document of a supply unit. <p>
 */

public class CenCmbInsuranceServlet extends HttpServlet {
	private static final long serialVersionUID = -8008860602546865066L;
  /** File name. */
  private static final String _PARAM_NAME_FILE = "name_file"; //$NON-NLS-1$
  /** Supply unit code. */
  private static final String _PARAM_N_UNIDAD_SUMIN = "nUS"; //$NON-NLS-1$
  /** User id. */
  private static final String _PARAM_USER_ID = "user_id"; //$NON-NLS-1$

  /**
   * Handles GET requests the same way as POST requests.
   *
   * @param req request
   * @param res response
   *
   * @exception IOException when there is an I/O error
   */
  public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
    doPost(req, res);
  }

  /**
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Stores the file sent in the request body as the insurance document of a supply unit.
   *
   * @param req request
   * @param res response
   *
   * @exception IOException io exception
   */
  public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {

	/* Connection. */
    Connection conn = null;
    /* Logging component. */
    Log log = Log.getInstance();
    /* indicates if has been an error. */
    boolean bGotError = false;
    /* Database pool */
    Pool dbPool = null;
    long idDocum = 0;

    try {
      log.info("Inicio CenCmbInsuranceServlet"); //$NON-NLS-1$

      // get conections
      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom", getClass().getName()); //$NON-NLS-1$
      conn.setAutoCommit(false);
      // *******************************************************************
      // ***************         vars for parameters     *******************
      // *******************************************************************
      String strNameFile=req.getParameter(_PARAM_NAME_FILE);
      String strUserId=req.getParameter(_PARAM_USER_ID);
      String strUnidadSumin=req.getParameter(_PARAM_N_UNIDAD_SUMIN);
      // *******************************************************************
      // ***************        param validations       ********************
      // *******************************************************************
      if ( strNameFile==null || strNameFile.equals("")) {
         log.info("Error, no se indica el nombre del fichero"); //$NON-NLS-1$
         bGotError = true;
      }
      if ( strUserId==null || strUserId.equals("")) {
         log.info("Error, no se indica el user_id"); //$NON-NLS-1$
         bGotError = true;
      }
      if ( strUnidadSumin==null || strUnidadSumin.equals("")) {
         log.info("Error, no se indica la unidad de suministro N_UNIDAD_SUMIN"); //$NON-NLS-1$
         bGotError = true;
      }
      if (bGotError) {
         res.sendError(HttpServletResponse.SC_BAD_REQUEST);
      }

      ResourceBundle erBundle =
        ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", req.getLocale());

      // ***************        executes using valid data       ********************
      if (!bGotError) {
        //Utilizado para acceder a los datos
        ByteArrayOutputStream bytesFile = getBytesFile(req);
        long nUnidadSumin=Long.parseLong(strUnidadSumin);
        // get reference
        CencmbEstadoBarcos cmbStateShip=CenCmbStateShip.getCmbStateShip(conn,nUnidadSumin);
        //obtenemos la unida de suministro asociada
        CencmbUnidadSumin cmbUnidadSumin=CencmbUnidadSumin.read(conn,nUnidadSumin);
        if (cmbStateShip==null || cmbStateShip.isNullIdDocum() ||
                  cmbStateShip.getIdDocum()==0) {
          long idNodo=getIdNodo(conn, nUnidadSumin);
          String codDocum=cmbUnidadSumin.getCodUdSumin();
          String titleDocum=CenCmbParamFuncComb.getParamStringByCompany(conn, cmbUnidadSumin.getCodEmpresa(),
          																			"TITLE_REPORT_INSURANCE_SHIP",erBundle);
          String typeDocum = CenCmbShared.getGlobalCteString(conn,
										"CMB_DOC_TYPE_INSURANCE_SHIP",erBundle);
          idDocum=CenCmbDocumentUtil.newDocument(conn, strUserId, codDocum,
          					erBundle, titleDocum, idNodo, strNameFile,
          					getClass().getName(), typeDocum,
          					CenCmbDate.getCurrentDateTime());
        } else {
        	idDocum=cmbStateShip.getIdDocum();
          CenbdtDocumentos bdtDocum= CenbdtDocumentos.read(conn, idDocum);
          if (bdtDocum!=null && !bdtDocum.getNombreFichero().equals(strNameFile)) {
        	bdtDocum.setNombreFichero(strNameFile);
        	bdtDocum.update(conn);
          }
		} 
        if (idDocum!=0) {
        	CenCmbDocumentUtil.updateFileDocument(conn, idDocum, bytesFile);
        }
		conn.commit();
		log.info("Almacenada documento del seguro para [N_UNIDAD_SUMIN = "
				+ strUnidadSumin + "] y [ID_DOCUM = " + idDocum + "] ");
      }

      log.info("Fin CenCmbInsuranceServlet"); //$NON-NLS-1$
    } catch (SQLException e) {
      e.printStackTrace();
      if (!res.isCommitted()) {
        res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      }
    } catch (Exception e) {
      e.printStackTrace();
      if (!res.isCommitted()) {
        res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      }
    } finally {
       try {
         // discard uncommitted changes
         if (null != conn) {
           conn.rollback();
         }
       } catch (Exception e) {
          e.printStackTrace();
       }
       // free connection
       dbPool.freeConnection("dbcencom", getClass().getName(), conn);
       conn = null;
    }
  }

  /******************************************************************************************************************
  /** get the representacion of the file in a byte arrey.
    * <P>
    * @param req request
    *
    * @return ByteArrayOutputStream
    *
    *
    * @exception IOException in case of fail the action
    *******************************************************************************************************************/

  private ByteArrayOutputStream getBytesFile(HttpServletRequest req) throws IOException {
   //Utilizado para acceder a los datos
   ByteArrayOutputStream bytesFile = new ByteArrayOutputStream();
   ServletInputStream input = req.getInputStream();
   int i;
   while ((i = input.read()) != -1) {
	   bytesFile.write(i);
   }
   return bytesFile;
  }

  /******************************************************************************************************************
  /** searches the node identifier by unit of supply.
    * <P>
    * @param conn Database connection.
    *
    * @param nUnidadSumin counting unit reservoir
    *
    * @return identifier of node found
    *
    *
    * @exception SQLException in case of fail the action
    *******************************************************************************************************************/

  private long getIdNodo(Connection conn,long nUnidadSumin) throws SQLException{
    long idNodo = 0;
    CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);
    if(cmbUnidadSumin != null){
    	CenbdeEmpresa bdeEmpresa = CenbdeEmpresa.read(conn, cmbUnidadSumin.getCodEmpresa());
    	if(bdeEmpresa != null)
    		idNodo=bdeEmpresa.getIdSecuencialElementos();
    }
    return idNodo;
  }

}
