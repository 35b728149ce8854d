package com.cydenex.ocen.combustibles.persistence.delivery;
import isf.persistence.GcgcCorruptedRegisterException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Persistence object for one row of CENCMB_ENTREGAS. Most columns are held as three fields: the
 * value, a Null flag and a Modified flag. Primitive fields cannot hold null, so the Null flag
 * decides whether NULL or the value is written. The Modified flag decides whether the column is
 * written at all.
 */
public class CencmbEntregas { 
	
	/**
	 * Every Null flag starts as true and every Modified flag starts as false, so a fresh object
	 * represents all-null columns with nothing pending.
	 */
	private long nEntregas;
	private boolean nEntregasNull = true;
	private boolean nEntregasModified = false;
	private long codVersion;
	private boolean codVersionNull = true;
	private boolean codVersionModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * The lock counter has no Null or Modified flag. It is never written from the SET blocks
	 * above. It is only compared in the WHERE clause and replaced by the next value in the cycle.
	 */
	private long optimistLock;
	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;
	private String codReferencia;
	private boolean codReferenciaNull = true;
	private boolean codReferenciaModified = false;
	private String codTipoMovimiento;
	private boolean codTipoMovimientoNull = true;
	private boolean codTipoMovimientoModified = false;
	private Timestamp fecHorEntregaTs;
	private boolean fecHorEntregaTsNull = true;
	private boolean fecHorEntregaTsModified = false;
	private long codEmpresa;
	private boolean codEmpresaNull = true;
	private boolean codEmpresaModified = false;
	private String codMedioEnt;
	private boolean codMedioEntNull = true;
	private boolean codMedioEntModified = false;
	private long nUnidadSumin;
	private boolean nUnidadSuminNull = true;
	private boolean nUnidadSuminModified = false;
	private long nMarcosEntrega;
	private boolean nMarcosEntregaNull = true;
	private boolean nMarcosEntregaModified = false;
	private long codTipoCombustible;
	private boolean codTipoCombustibleNull = true;
	private boolean codTipoCombustibleModified = false;
	private long codSubtipoCombustible;
	private boolean codSubtipoCombustibleNull = true;
	private boolean codSubtipoCombustibleModified = false;
	private long nCombustible;
	private boolean nCombustibleNull = true;
	private boolean nCombustibleModified = false;
	private Date fecAlta;
	private boolean fecAltaNull = true;
	private boolean fecAltaModified = false;
	private String puntoEntrega;
	private boolean puntoEntregaNull = true;
	private boolean puntoEntregaModified = false;
	private double cantidadEntrega;
	private boolean cantidadEntregaNull = true;
	private boolean cantidadEntregaModified = false;
	private long codUnidadEnt;
	private boolean codUnidadEntNull = true;
	private boolean codUnidadEntModified = false;
	private double factorConvEnt;
	private boolean factorConvEntNull = true;
	private boolean factorConvEntModified = false;
	private double cantidadEntPago;
	private boolean cantidadEntPagoNull = true;
	private boolean cantidadEntPagoModified = false;
	private double factorConvExist;
	private boolean factorConvExistNull = true;
	private boolean factorConvExistModified = false;
	private double cantidadExist;
	private boolean cantidadExistNull = true;
	private boolean cantidadExistModified = false;
	private long codUnidadExist;
	private boolean codUnidadExistNull = true;
	private boolean codUnidadExistModified = false;
	private double cantidadRefer;
	private boolean cantidadReferNull = true;
	private boolean cantidadReferModified = false;
	private long nEntregasLote;
	private boolean nEntregasLoteNull = true;
	private boolean nEntregasLoteModified = false;
	private long nPeticionesComb;
	private boolean nPeticionesCombNull = true;
	private boolean nPeticionesCombModified = false;
	private long nComprPago;
	private boolean nComprPagoNull = true;
	private boolean nComprPagoModified = false;
	private long nPrefacturas;
	private boolean nPrefacturasNull = true;
	private boolean nPrefacturasModified = false;
	private long nContServicios;
	private boolean nContServiciosNull = true;
	private boolean nContServiciosModified = false;
	private long nPrefacturasDesb;
	private boolean nPrefacturasDesbNull = true;
	private boolean nPrefacturasDesbModified = false;
	private long nComprDesb;
	private boolean nComprDesbNull = true;
	private boolean nComprDesbModified = false;
	private Date fecRegul;
	private boolean fecRegulNull = true;
	private boolean fecRegulModified = false;
	private String codTipoCalidad;
	private boolean codTipoCalidadNull = true;
	private boolean codTipoCalidadModified = false;
	private long codAlmacen;
	private boolean codAlmacenNull = true;
	private boolean codAlmacenModified = false;
	private long codElemAlmac;
	private boolean codElemAlmacNull = true;
	private boolean codElemAlmacModified = false;
	private String codTipoPrecLev;
	private boolean codTipoPrecLevNull = true;
	private boolean codTipoPrecLevModified = false;
	private double precioLevant;
	private boolean precioLevantNull = true;
	private boolean precioLevantModified = false;
	private double porcentaje;
	private boolean porcentajeNull = true;
	private boolean porcentajeModified = false;
	private double cantidadPenEnt;
	private boolean cantidadPenEntNull = true;
	private boolean cantidadPenEntModified = false;
	private double cantidadPenLote;
	private boolean cantidadPenLoteNull = true;
	private boolean cantidadPenLoteModified = false;
	private double cantidadPenPer;

	/*
	 * Writes only the modified columns to CENCMB_ENTREGAS, guarded by the optimistic lock
	 * counter, which cycles from 1 to 99.
	 */
	public boolean update(Connection connection) throws SQLException, GcgcCorruptedRegisterException {
		
		// The initial capacity only avoids regrowth while the clause is built. It does not limit
		// the number or length of the columns.
		StringBuffer strSet = new StringBuffer(1620);
		// The separator starts as a space so the first column directly follows "SET ". After the
		// first column it becomes a comma, so no leading or trailing comma can appear.
		char cFirstTime = ' ';
		// This becomes true as soon as any optional column is appended. OPTIMIST_LOCK alone does
		// not count.
		boolean hasColumnToUpdate = false;
		// The initial 1 is replaced before it is bound whenever the statement runs.
		long lNextOptimistLock = 1;
		// When the caller has not set FEC_HOR_ACT, it is stamped with the current time before the
		// SET clause is built. This has to happen first because the FEC_HOR_ACT block below reads
		// fecHorActModified.
		if (!fecHorActModified) {
			setFecHorAct( new Date(System.currentTimeMillis()));
		}
		// Each column follows the same pattern: it is appended only when its Modified flag is set,
		// whatever its Null flag says. That way a column explicitly set to null is still written
		// as NULL.
		if (nEntregasModified) {
			strSet.append(cFirstTime);
			strSet.append("N_ENTREGAS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codVersionModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_VERSION");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codEstadoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codReferenciaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_REFERENCIA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codTipoMovimientoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_MOVIMIENTO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fecHorEntregaTsModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ENTREGA_TS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codEmpresaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_EMPRESA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codMedioEntModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_MEDIO_ENT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nUnidadSuminModified) {
			strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nMarcosEntregaModified) {
			strSet.append(cFirstTime);
			strSet.append("N_MARCOS_ENTREGA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codTipoCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codSubtipoCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_SUBTIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("N_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fecAltaModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_ALTA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (puntoEntregaModified) {
			strSet.append(cFirstTime);
			strSet.append("PUNTO_ENTREGA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantidadEntregaModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_ENTREGA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codUnidadEntModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD_ENT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (factorConvEntModified) {
			strSet.append(cFirstTime);
			strSet.append("FACTOR_CONV_ENT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantidadEntPagoModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_ENT_PAGO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (factorConvExistModified) {
			strSet.append(cFirstTime);
			strSet.append("FACTOR_CONV_EXIST");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantidadExistModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_EXIST");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codUnidadExistModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD_EXIST");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantidadReferModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_REFER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nEntregasLoteModified) {
			strSet.append(cFirstTime);
			strSet.append("N_ENTREGAS_LOTE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nPeticionesCombModified) {
			strSet.append(cFirstTime);
			strSet.append("N_PETICIONES_COMB");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nComprPagoModified) {
			strSet.append(cFirstTime);
			strSet.append("N_COMPR_PAGO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nPrefacturasModified) {
			strSet.append(cFirstTime);
			strSet.append("N_PREFACTURAS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nContServiciosModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONT_SERVICIOS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nPrefacturasDesbModified) {
			strSet.append(cFirstTime);
			strSet.append("N_PREFACTURAS_DESB");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nComprDesbModified) {
			strSet.append(cFirstTime);
			strSet.append("N_COMPR_DESB");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fecRegulModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_REGUL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codTipoCalidadModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_CALIDAD");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codAlmacenModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ALMACEN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codElemAlmacModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ELEM_ALMAC");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codTipoPrecLevModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_PREC_LEV");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (precioLevantModified) {
			strSet.append(cFirstTime);
			strSet.append("PRECIO_LEVANT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (porcentajeModified) {
			strSet.append(cFirstTime);
			strSet.append("PORCENTAJE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantidadPenEntModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_PEN_ENT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantidadPenLoteModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_PEN_LOTE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantidadPenPerModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_PEN_PER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (contabilizadaModified) {
			strSet.append(cFirstTime);
			strSet.append("CONTABILIZADA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (precioReferModified) {
			strSet.append(cFirstTime);
			strSet.append("PRECIO_REFER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fechaFacturacionModified) {
			strSet.append(cFirstTime);
			strSet.append("FECHA_FACTURACION");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (precioPenEntModified) {
			strSet.append(cFirstTime);
			strSet.append("PRECIO_PEN_ENT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (precioPenLoteModified) {
			strSet.append(cFirstTime);
			strSet.append("PRECIO_PEN_LOTE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (precioPenPerModified) {
			strSet.append(cFirstTime);
			strSet.append("PRECIO_PEN_PER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (precioEntPagoModified) {
			strSet.append(cFirstTime);
			strSet.append("PRECIO_ENT_PAGO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (precioPenDesbModified) {
			strSet.append(cFirstTime);
			strSet.append("PRECIO_PEN_DESB");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fechaRecalculoModified) {
			strSet.append(cFirstTime);
			strSet.append("FECHA_RECALCULO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fechaAutorizacionModified) {
			strSet.append(cFirstTime);
			strSet.append("FECHA_AUTORIZACION");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codVersionLoteModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_VERSION_LOTE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fechaAlbaranModified) {
			strSet.append(cFirstTime);
			strSet.append("FECHA_ALBARAN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codTermEnEntModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TERM_EN_ENT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codTermEnConModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TERM_EN_CON");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantidadAlbaranModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_ALBARAN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nSuminModified) {
			strSet.append(cFirstTime);
			strSet.append("N_SUMIN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nRatiosConsumosModified) {
			strSet.append(cFirstTime);
			strSet.append("N_RATIOS_CONSUMOS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (automaticoModified) {
			strSet.append(cFirstTime);
			strSet.append("AUTOMATICO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nConsumosModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONSUMOS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (primaModified) {
			strSet.append(cFirstTime);
			strSet.append("PRIMA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nContDesbalancesModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONT_DESBALANCES");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (precioPenCantModified) {
			strSet.append(cFirstTime);
			strSet.append("PRECIO_PEN_CANT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nConceptosMarcoModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONCEPTOS_MARCO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (flagPorDefectoModified) {
			strSet.append(cFirstTime);
			strSet.append("FLAG_POR_DEFECTO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (entregaRepartidaModified) {
			strSet.append(cFirstTime);
			strSet.append("ENTREGA_REPARTIDA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codRegulModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_REGUL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (tipoMuestreoModified) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_MUESTREO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantidadPuntoEntregaModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_PUNTO_ENTREGA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantFirstStickModified) {
			strSet.append(cFirstTime);
			strSet.append("CANT_FIRST_STICK");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantSecondStickModified) {
			strSet.append(cFirstTime);
			strSet.append("CANT_SECOND_STICK");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantFirstBridgeModified) {
			strSet.append(cFirstTime);
			strSet.append("CANT_FIRST_BRIDGE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantSecondBridgeModified) {
			strSet.append(cFirstTime);
			strSet.append("CANT_SECOND_BRIDGE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantFirstTankModified) {
			strSet.append(cFirstTime);
			strSet.append("CANT_FIRST_TANK");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantSecondTankModified) {
			strSet.append(cFirstTime);
			strSet.append("CANT_SECOND_TANK");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (priceBridgeModified) {
			strSet.append(cFirstTime);
			strSet.append("PRICE_BRIDGE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (coinPriceBridgeModified) {
			strSet.append(cFirstTime);
			strSet.append("COIN_PRICE_BRIDGE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (cantidadFacturableModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_FACTURABLE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (precioReferProModified) {
			strSet.append(cFirstTime);
			strSet.append("PRECIO_REFER_PRO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (precioEntPagoProModified) {
			strSet.append(cFirstTime);
			strSet.append("PRECIO_ENT_PAGO_PRO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nProvisionesModified) {
			strSet.append(cFirstTime);
			strSet.append("N_PROVISIONES");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is written on every update, so each successful write changes it and
		// invalidates any other copy of the row that still holds the old value. If no other column
		// was modified, the separator is still a space. That text is never sent, because
		// hasColumnToUpdate is false.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// When no column is modified, no statement is sent, the lock is not advanced, and the
		// Modified flags are left as they are. The method still returns true.
		if (hasColumnToUpdate) {
		
			// 84 is the exact length of the fixed text: the 27-character "UPDATE CENCMB_ENTREGAS
			// SET " plus the 57-character WHERE clause. The capacity is only a sizing hint, since
			// StringBuffer grows as needed.
			StringBuffer strSentence = new StringBuffer(84 + strSet.length());
			strSentence.append("UPDATE CENCMB_ENTREGAS SET ");
			strSentence.append(strSet);
			// Only the OPTIMIST_LOCK condition makes this an optimistic check. N_ENTREGAS and
			// COD_VERSION together identify the row.
			strSentence.append(" WHERE N_ENTREGAS=? AND COD_VERSION=? AND OPTIMIST_LOCK=?");
	
			PreparedStatement psUpdate = null;
			// Parameter positions are 1-based in JDBC. This index advances once per bound value
			// and must end on the last WHERE placeholder.
			int iIndex = 1;
			try {
				// The SQL text holds only column names and placeholders. Every value, including
				// nulls, is passed as a parameter.
				psUpdate = connection.prepareStatement(strSentence.toString());
				// Values must be bound in exactly the order the SET clause was built above. iIndex
				// counts only the columns whose Modified flag is set. A column added to one
				// sequence but not the other, or placed at a different position, shifts every
				// later parameter onto the wrong column.
				if (nEntregasModified) {
					if (nEntregasNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nEntregas);
					}
					iIndex++;
				}
				if (codVersionModified) {
					if (codVersionNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codVersion);
					}
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nUsuario);
					}
					iIndex++;
				}
				// FEC_HOR_ACT is stored through setTimestamp even though the field is a
				// java.sql.Date. Going through getTime() keeps the time of day that a plain
				// setDate could drop. A null value is still declared as Types.DATE. The same
				// pattern applies to the other Date columns below.
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						// A non-null flag with a null fecHorAct would throw a NullPointerException
						// here. The Null flag and the value must be kept consistent together.
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (codEstadoModified) {
					if (codEstadoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codEstado);
					}
					iIndex++;
				}
				if (codReferenciaModified) {
					if (codReferenciaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codReferencia);
					}
					iIndex++;
				}
				if (codTipoMovimientoModified) {
					if (codTipoMovimientoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTipoMovimiento);
					}
					iIndex++;
				}
				// FEC_HOR_ENTREGA_TS is already a Timestamp, so it is bound as is and its null is
				// declared as Types.TIMESTAMP rather than Types.DATE.
				if (fecHorEntregaTsModified) {
					if (fecHorEntregaTsNull) {
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					} else {
						psUpdate.setTimestamp(iIndex, fecHorEntregaTs);
					}
					iIndex++;
				}
				if (codEmpresaModified) {
					if (codEmpresaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codEmpresa);
					}
					iIndex++;
				}
				if (codMedioEntModified) {
					if (codMedioEntNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codMedioEnt);
					}
					iIndex++;
				}
				if (nUnidadSuminModified) {
					if (nUnidadSuminNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nUnidadSumin);
					}
					iIndex++;
				}
				if (nMarcosEntregaModified) {
					if (nMarcosEntregaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nMarcosEntrega);
					}
					iIndex++;
				}
				if (codTipoCombustibleModified) {
					if (codTipoCombustibleNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codTipoCombustible);
					}
					iIndex++;
				}
				if (codSubtipoCombustibleModified) {
					if (codSubtipoCombustibleNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codSubtipoCombustible);
					}
					iIndex++;
				}
				if (nCombustibleModified) {
					if (nCombustibleNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nCombustible);
					}
					iIndex++;
				}
				if (fecAltaModified) {
					if (fecAltaNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
					}
					iIndex++;
				}
				if (puntoEntregaModified) {
					if (puntoEntregaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, puntoEntrega);
					}
					iIndex++;
				}
				if (cantidadEntregaModified) {
					if (cantidadEntregaNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidadEntrega);
					}
					iIndex++;
				}
				if (codUnidadEntModified) {
					if (codUnidadEntNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codUnidadEnt);
					}
					iIndex++;
				}
				if (factorConvEntModified) {
					if (factorConvEntNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, factorConvEnt);
					}
					iIndex++;
				}
				if (cantidadEntPagoModified) {
					if (cantidadEntPagoNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidadEntPago);
					}
					iIndex++;
				}
				if (factorConvExistModified) {
					if (factorConvExistNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, factorConvExist);
					}
					iIndex++;
				}
				if (cantidadExistModified) {
					if (cantidadExistNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidadExist);
					}
					iIndex++;
				}
				if (codUnidadExistModified) {
					if (codUnidadExistNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codUnidadExist);
					}
					iIndex++;
				}
				if (cantidadReferModified) {
					if (cantidadReferNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidadRefer);
					}
					iIndex++;
				}
				if (nEntregasLoteModified) {
					if (nEntregasLoteNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nEntregasLote);
					}
					iIndex++;
				}
				if (nPeticionesCombModified) {
					if (nPeticionesCombNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nPeticionesComb);
					}
					iIndex++;
				}
				if (nComprPagoModified) {
					if (nComprPagoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nComprPago);
					}
					iIndex++;
				}
				if (nPrefacturasModified) {
					if (nPrefacturasNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nPrefacturas);
					}
					iIndex++;
				}
				if (nContServiciosModified) {
					if (nContServiciosNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nContServicios);
					}
					iIndex++;
				}
				if (nPrefacturasDesbModified) {
					if (nPrefacturasDesbNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nPrefacturasDesb);
					}
					iIndex++;
				}
				if (nComprDesbModified) {
					if (nComprDesbNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nComprDesb);
					}
					iIndex++;
				}
				if (fecRegulModified) {
					if (fecRegulNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecRegul.getTime()));
					}
					iIndex++;
				}
				if (codTipoCalidadModified) {
					if (codTipoCalidadNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTipoCalidad);
					}
					iIndex++;
				}
				if (codAlmacenModified) {
					if (codAlmacenNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codAlmacen);
					}
					iIndex++;
				}
				if (codElemAlmacModified) {
					if (codElemAlmacNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codElemAlmac);
					}
					iIndex++;
				}
				if (codTipoPrecLevModified) {
					if (codTipoPrecLevNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTipoPrecLev);
					}
					iIndex++;
				}
				if (precioLevantModified) {
					if (precioLevantNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, precioLevant);
					}
					iIndex++;
				}
				if (porcentajeModified) {
					if (porcentajeNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, porcentaje);
					}
					iIndex++;
				}
				if (cantidadPenEntModified) {
					if (cantidadPenEntNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidadPenEnt);
					}
					iIndex++;
				}
				if (cantidadPenLoteModified) {
					if (cantidadPenLoteNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidadPenLote);
					}
					iIndex++;
				}
				if (cantidadPenPerModified) {
					if (cantidadPenPerNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidadPenPer);
					}
					iIndex++;
				}
				if (contabilizadaModified) {
					if (contabilizadaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, contabilizada);
					}
					iIndex++;
				}
				if (precioReferModified) {
					if (precioReferNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, precioRefer);
					}
					iIndex++;
				}
				if (fechaFacturacionModified) {
					if (fechaFacturacionNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaFacturacion.getTime()));
					}
					iIndex++;
				}
				if (precioPenEntModified) {
					if (precioPenEntNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, precioPenEnt);
					}
					iIndex++;
				}
				if (precioPenLoteModified) {
					if (precioPenLoteNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, precioPenLote);
					}
					iIndex++;
				}
				if (precioPenPerModified) {
					if (precioPenPerNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, precioPenPer);
					}
					iIndex++;
				}
				if (precioEntPagoModified) {
					if (precioEntPagoNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, precioEntPago);
					}
					iIndex++;
				}
				if (precioPenDesbModified) {
					if (precioPenDesbNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, precioPenDesb);
					}
					iIndex++;
				}
				if (fechaRecalculoModified) {
					if (fechaRecalculoNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaRecalculo.getTime()));
					}
					iIndex++;
				}
				if (fechaAutorizacionModified) {
					if (fechaAutorizacionNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaAutorizacion.getTime()));
					}
					iIndex++;
				}
				if (codVersionLoteModified) {
					if (codVersionLoteNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codVersionLote);
					}
					iIndex++;
				}
				if (fechaAlbaranModified) {
					if (fechaAlbaranNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaAlbaran.getTime()));
					}
					iIndex++;
				}
				if (codTermEnEntModified) {
					if (codTermEnEntNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTermEnEnt);
					}
					iIndex++;
				}
				if (codTermEnConModified) {
					if (codTermEnConNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTermEnCon);
					}
					iIndex++;
				}
				if (cantidadAlbaranModified) {
					if (cantidadAlbaranNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidadAlbaran);
					}
					iIndex++;
				}
				if (nSuminModified) {
					if (nSuminNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nSumin);
					}
					iIndex++;
				}
				if (nRatiosConsumosModified) {
					if (nRatiosConsumosNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nRatiosConsumos);
					}
					iIndex++;
				}
				// Boolean columns are written as the integers 1 and 0, and as a NUMERIC null when
				// their Null flag is set. The same mapping is used for FLAG_POR_DEFECTO and
				// ENTREGA_REPARTIDA.
				if (automaticoModified) {
					if (automaticoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (automatico) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (nConsumosModified) {
					if (nConsumosNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nConsumos);
					}
					iIndex++;
				}
				if (primaModified) {
					if (primaNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, prima);
					}
					iIndex++;
				}
				if (nContDesbalancesModified) {
					if (nContDesbalancesNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nContDesbalances);
					}
					iIndex++;
				}
				if (precioPenCantModified) {
					if (precioPenCantNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, precioPenCant);
					}
					iIndex++;
				}
				if (nConceptosMarcoModified) {
					if (nConceptosMarcoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nConceptosMarco);
					}
					iIndex++;
				}
				if (flagPorDefectoModified) {
					if (flagPorDefectoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (flagPorDefecto) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (entregaRepartidaModified) {
					if (entregaRepartidaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (entregaRepartida) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (codRegulModified) {
					if (codRegulNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codRegul);
					}
					iIndex++;
				}
				if (tipoMuestreoModified) {
					if (tipoMuestreoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, tipoMuestreo);
					}
					iIndex++;
				}
				if (cantidadPuntoEntregaModified) {
					if (cantidadPuntoEntregaNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidadPuntoEntrega);
					}
					iIndex++;
				}
				if (cantFirstStickModified) {
					if (cantFirstStickNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantFirstStick);
					}
					iIndex++;
				}
				if (cantSecondStickModified) {
					if (cantSecondStickNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantSecondStick);
					}
					iIndex++;
				}
				if (cantFirstBridgeModified) {
					if (cantFirstBridgeNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantFirstBridge);
					}
					iIndex++;
				}
				if (cantSecondBridgeModified) {
					if (cantSecondBridgeNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantSecondBridge);
					}
					iIndex++;
				}
				if (cantFirstTankModified) {
					if (cantFirstTankNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantFirstTank);
					}
					iIndex++;
				}
				if (cantSecondTankModified) {
					if (cantSecondTankNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantSecondTank);
					}
					iIndex++;
				}
				if (priceBridgeModified) {
					if (priceBridgeNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, priceBridge);
					}
					iIndex++;
				}
				if (coinPriceBridgeModified) {
					if (coinPriceBridgeNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, coinPriceBridge);
					}
					iIndex++;
				}
				if (cantidadFacturableModified) {
					if (cantidadFacturableNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, cantidadFacturable);
					}
					iIndex++;
				}
				if (precioReferProModified) {
					if (precioReferProNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, precioReferPro);
					}
					iIndex++;
				}
				if (precioEntPagoProModified) {
					if (precioEntPagoProNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, precioEntPagoPro);
					}
					iIndex++;
				}
				if (nProvisionesModified) {
					if (nProvisionesNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nProvisiones);
					}
					iIndex++;
				}
				// The next lock value cycles through 1 to 99. For example, 5 becomes 6 and 99
				// becomes 1. Any stored value of 99 or more also becomes 1, and a value of 0
				// becomes 1. The new value is computed before the statement runs, but it is copied
				// into the field only after the row has been updated.
				if ( optimistLock < 99 ) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				// This parameter fills the OPTIMIST_LOCK placeholder that always ends the SET
				// clause, so it comes right after the last optional column.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE parameters follow the SET parameters in the order N_ENTREGAS,
				// COD_VERSION, OPTIMIST_LOCK. They take the current field values. If nEntregas or
				// codVersion were also modified, the same values appear in both SET and WHERE.
				psUpdate.setLong(iIndex, nEntregas);
				iIndex++;
				psUpdate.setLong(iIndex, codVersion);
				iIndex++;
				// The lock value held in memory, not the new one, is what identifies the version
				// of the row this object last saw.
				psUpdate.setLong(iIndex, optimistLock);
			
				// A zero row count means no row matched the key plus the lock value that was read
				// earlier. Either another writer changed OPTIMIST_LOCK since then, or the row no
				// longer exists. Throwing here skips setOptimistLock and resetModifiedFlags, so
				// the object keeps its old lock and all pending changes.
				if (psUpdate.executeUpdate() == 0) {									
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ENTREGAS");
				}
			} finally {
				// The statement is closed whether the update succeeds, throws SQLException or
				// throws the zero-row exception.
				if ( psUpdate != null ) psUpdate.close();
			}
			// The lock is advanced only after the database has accepted the update, so the next
			// call matches the value now stored in the row.
			setOptimistLock(lNextOptimistLock);
		
			// The flags are cleared last, so a failed statement leaves them set and a retry sends
			// the same columns again.
			resetModifiedFlags();
		}
		// Returns true both after a successful update and when there was nothing to write.
		// Failures are reported only through exceptions.
		return true;
	}

}
