package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmPurchaseRequestApprovalHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPeticionCompra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPeticionMaterial;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Tratamiento de AXF peticiones OT.
 */
public class CenManBatchPurchaseRequestApproval {

	/**
	 * Constantes
	 */
	private static final String _MAT_REQUEST_TYPE = "V";
	/**
	 * Request type codes are compared with the trimmed first field of each line: "P" updates
	 * purchase requests, "V" updates material requests, and any other value updates nothing.
	 */
	private static final String _MAT_PURCH_TYPE = "P";
	private static final String _UPDATE_USER = "int_voucher_approval";
	private static final String _CLASS_NAME = "CenManBatchPurchaseRequestApproval";

	private static final Log log = Log.getInstance();

	// Longitudes de los campos del fichero
	private static final int _LEN_REQ_TYPE = 2;
	private static final int _LEN_REQ_NUM = 10;
	private static final int _LEN_WO = 20;
	private static final int _LEN_TRAN_CODE = 20;
	private static final int _LEN_STATUS = 2;
	private static final int _LEN_REQ_DATE = 8;
	/**
	 * Fixed record length: 2 + 10 + 20 + 20 + 2 + 8 = 62 characters. Lines of any other length are
	 * skipped.
	 */
	private static final int _TRAME_LEN = _LEN_REQ_TYPE + _LEN_REQ_NUM + _LEN_WO + _LEN_TRAN_CODE +
											_LEN_STATUS + _LEN_REQ_DATE;

    /**
     * The file is processed only when no arguments are given, and any argument makes the run do
     * nothing. System.exit(0) in finally ends the process with status 0 even after an error.
     */
    public static void main(String[] args) {

    	try{
    		if (args == null || args.length == 0){
    			procesarFichero();
    		}
    	}catch (Exception ex){
    		log.info("Error main:"+ex.getMessage());
    	}finally{
    		System.exit(0);
    	}
    }

    /**
    *  Procesa el fichero desde el servidor de entrada y actualiza las tablas correspondientes.
    */
	private static void procesarFichero() throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{
		ArrayList arrFichero = null;
		// The header's connection carries every update in the run. Changes are committed after all
		// lines are processed. The finally rollback then only discards work left uncommitted by a
		// failure. GcgcCorruptedRegisterException is not caught here and reaches main.
		CenRqHeaderData header = CenManEmPurchaseRequestApprovalHelper.getHeaderData();

		try {
			arrFichero = obtenerFichero(header);

			if (arrFichero != null && !arrFichero.isEmpty()){
			    Log.getInstance().info("Lineas a procesar:"+arrFichero.size());
				procesarTramaFichero(arrFichero, header);
				header.getConn().commit();
			}else{
				Log.getInstance().info("No se han obtenido ficheros.");
			}

		}catch (CenBusinessRuleException bex){
			log.info("Error procesarFichero:"+bex.getExtendedErrorDescription());
		}catch (SQLException sqle){
			log.info("Error procesarFichero:"+sqle.getMessage());
		}finally{
			try{
				header.getConn().rollback();
			}catch (SQLException e){
				log.info("Error:"+e.getStackTrace());
			}
			// Liberar la conexión.
			if(header.getConn() != null) {
				CenManEmPurchaseRequestApprovalHelper.freeConnection(header.getConn());
			}

		}
	}

	/**
	 * Obtener el fichero de pedidos a procesar
     *
	 * @param header Cabecera
     */
	private static ArrayList obtenerFichero(CenRqHeaderData header) throws CenBusinessRuleException{
		// Returns null when the interface returns nothing or throws. The caller treats that the
		// same as an empty file. Only the first returned element is used as the list of lines.
		ArrayList arrParams = new ArrayList();
		ArrayList arrLabels = new ArrayList();
		ArrayList arrOutputData = null;
		ArrayList objRetorno = null;

        String strCodInterfase = CenManShared.getManCodIntVoucherAproval();

		try{
		    Log.getInstance().info("Llamando al FTP: para obtener fichero.");
			arrOutputData  = CenBdiInterfaceLaunchHelper.launchInterface(header, strCodInterfase, arrParams, arrLabels);

			if (arrOutputData != null && !arrOutputData.isEmpty()){
                Log.getInstance().info("Fichero obtenido.");
                // Solo se procesa el primer elemento devuelto
                objRetorno = (ArrayList) arrOutputData.get(0);
			}
		} catch (BusinessRuleException bex){
			log.info("Error obtenerFichero:"+bex.getExtendedErrorDescription());
		} catch (Exception ex){
			log.info("Error obtenerFichero:"+ex.getMessage());
		}

		return objRetorno;
	}

	/**
	 * Procesamos cada trama del fichero.
	 *
	 * @param arrFichero  arraylist con las líneas del fichero
	 * @param header CenRqHeaderData
	 */
	 private static void procesarTramaFichero(ArrayList arrFichero, CenRqHeaderData header) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{

        String strTrama = null;

    	// Null, empty and wrong-length lines are skipped without logging. A failure on any line
    	// stops the loop before the commit.
    	for (int i = 0; i < arrFichero.size(); i++){//Por cada linea procesamos y actualizamos la BBDD.

			strTrama = (String) arrFichero.get(i);

			if (strTrama != null && !strTrama.equals("")){

				if (strTrama.length() == _TRAME_LEN){

					procesarLinea(strTrama, header);

				}else{
					//NO ES UNA LINEA VALIDA . LA CONTINUAMOS Y NO LA PROCESAMOS
				}
			}

		}

		header.getConn().commit();

	 }

	/**
	 * Procesar una linea del fichero.
	 *
	 * @param strTrama  String con los datos a insertar
	 * @param header CenRqHeaderData
	 */
	private static void procesarLinea(String strTrama, CenRqHeaderData header) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{
        String strRequestType = "";
        String strRequestNumber = "";
        String strTransactionCode = "";
        String strStatus = "";
        int iCurrentPos = 0;
        List vRequests = null;
        List vPurchases = null;
        CenmanEmOtPeticionCompra pOtPetCompra = null;
        CenmanEmOtPeticionMaterial pOtPetMat = null;
        // One timestamp per line, used as both the create date and the update date.
        Date dFecAct = new java.sql.Date(new java.util.Date().getTime());

        log.info("Línea a procesar:"+strTrama);

        // Se procesan los campos settando los valores correspondientes
        strRequestType = strTrama.substring(iCurrentPos, iCurrentPos + _LEN_REQ_TYPE).trim();

        iCurrentPos += _LEN_REQ_TYPE;

        strRequestNumber = strTrama.substring(iCurrentPos, iCurrentPos + _LEN_REQ_NUM).trim();

        iCurrentPos += _LEN_REQ_NUM;

        // Se salta componente wo,no lo usaremos para hacer el match por el request_number
        iCurrentPos += _LEN_WO;

        strTransactionCode = strTrama.substring(iCurrentPos, iCurrentPos + _LEN_TRAN_CODE).trim();

        iCurrentPos += _LEN_TRAN_CODE;

        strStatus = strTrama.substring(iCurrentPos, iCurrentPos + _LEN_STATUS).trim();

        iCurrentPos += _LEN_STATUS;

        // Se salta la fecha de alta
        strTrama.substring(iCurrentPos, iCurrentPos + _LEN_REQ_DATE).trim();

        // iCurrentPos now equals _TRAME_LEN, which keeps the offsets in step with the length
        // check.
        iCurrentPos += _LEN_REQ_DATE;

        // Se decide que tabla actualizar según el tipo de petición
        if (strRequestType.equals(_MAT_PURCH_TYPE)){
            // Peticiones de compra de material
            log.info("Actualizando petición de compra:"+strRequestNumber);

            // Primero buscamos por el cod_pet_compra
            vPurchases = CenmanEmOtPeticionCompra.search(header.getConn(), "COD_PET_COMPRA = '" + strRequestNumber.replace("'", "''") + "'", null);

            // Chequeo si se ha encontrado la purchase request
            if (!vPurchases.isEmpty()){

                // Single quotes in the request number are doubled so it fits inside the SQL
                // literal. Every purchase request with that COD_PET_COMPRA is updated. No match
                // means the line has no effect.
                for (int i = 0; i < vPurchases.size(); i++){

                    pOtPetCompra = (CenmanEmOtPeticionCompra) vPurchases.get(i);

                    // Se actualizan los campos
                    pOtPetCompra.setCodTransaccion(strTransactionCode);
                    pOtPetCompra.setCodEstado(strStatus);

                    // The create date is overwritten with the processing date as well.
                    pOtPetCompra.setCreateDateExtended(dFecAct);

                    pOtPetCompra.setUpdateDateExtended(dFecAct);
                    pOtPetCompra.setUpdateProgram(_CLASS_NAME);
                    pOtPetCompra.setUpdateUser(_UPDATE_USER);

                    pOtPetCompra.update(header.getConn());
                }

            }
        }else if (strRequestType.equals(_MAT_REQUEST_TYPE)){

            log.info("Actualizando petición de material:"+strRequestNumber);

            // Material requests are matched on VALE_PLANIFICADO. The transaction code goes to
            // OrdenGastoInv and the status to Estado, on every matching row.
            vRequests = CenmanEmOtPeticionMaterial.search(header.getConn(), "VALE_PLANIFICADO = '" + strRequestNumber.replace("'", "''") + "'", null);

            // Chequeo si se ha encontrado la vale
            if (!vRequests.isEmpty()){

                for (int i = 0; i < vRequests.size(); i++){

                    pOtPetMat = (CenmanEmOtPeticionMaterial) vRequests.get(i);

                    pOtPetMat.setOrdenGastoInv(strTransactionCode);
                    pOtPetMat.setEstado(strStatus);

                    pOtPetMat.setCreateDateExtended(dFecAct);

                    pOtPetMat.setUpdateDateExtended(dFecAct);
                    pOtPetMat.setUpdateProgram(_CLASS_NAME);
                    pOtPetMat.setUpdateUser(_UPDATE_USER);

                    pOtPetMat.update(header.getConn());
                }
            }

        }
        else{
            // No se actualizará nada para este request type
        }

	}

}
