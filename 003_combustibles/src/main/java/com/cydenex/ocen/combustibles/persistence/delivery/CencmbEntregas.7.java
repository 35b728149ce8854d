package com.cydenex.ocen.combustibles.persistence.delivery;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * One row of CENCMB_ENTREGAS. Each column is held in three fields: the value, a Null flag and a
 * Modified flag. The Null flag chooses between the value and SQL NULL. The Modified flag decides
 * whether the column takes part in insert at all.
 */
public class CencmbEntregas {

   private long        nEntregas;
   /**
    * Null flags start true, so a column never given a value is treated as NULL, not as 0 or false.
    */
   private boolean     nEntregasNull = true;
   /**
    * Modified flags start false. A fresh object contributes nothing to insert apart from the
    * FEC_HOR_ACT stamp and OPTIMIST_LOCK, which insert handles itself.
    */
   private boolean     nEntregasModified = false;

   private long        codVersion;
   private boolean     codVersionNull = true;
   private boolean     codVersionModified = false;

   private long        nUsuario;
   private boolean     nUsuarioNull = true;
   private boolean     nUsuarioModified = false;

   /**
    * When not set beforehand, insert fills this with the current time.
    */
   private Date        fecHorAct;
   private boolean     fecHorActNull = true;
   private boolean     fecHorActModified = false;

   private String      codEstado;
   private boolean     codEstadoNull = true;
   private boolean     codEstadoModified = false;

   private String      codReferencia;
   private boolean     codReferenciaNull = true;
   private boolean     codReferenciaModified = false;

   private String      codTipoMovimiento;
   private boolean     codTipoMovimientoNull = true;
   private boolean     codTipoMovimientoModified = false;

   /**
    * Unlike the Date fields, this one keeps a Timestamp, including fractional seconds.
    */
   private Timestamp   fecHorEntregaTs;
   private boolean     fecHorEntregaTsNull = true;
   private boolean     fecHorEntregaTsModified = false;

   private long        codEmpresa;
   private boolean     codEmpresaNull = true;
   private boolean     codEmpresaModified = false;

   private String      codMedioEnt;
   private boolean     codMedioEntNull = true;
   private boolean     codMedioEntModified = false;

   private long        nUnidadSumin;
   private boolean     nUnidadSuminNull = true;
   private boolean     nUnidadSuminModified = false;

   private long        nMarcosEntrega;
   private boolean     nMarcosEntregaNull = true;
   private boolean     nMarcosEntregaModified = false;

   private long        codTipoCombustible;
   private boolean     codTipoCombustibleNull = true;
   private boolean     codTipoCombustibleModified = false;

   private long        codSubtipoCombustible;
   private boolean     codSubtipoCombustibleNull = true;
   private boolean     codSubtipoCombustibleModified = false;

   private long        nCombustible;
   private boolean     nCombustibleNull = true;
   private boolean     nCombustibleModified = false;

   private Date        fecAlta;
   private boolean     fecAltaNull = true;
   private boolean     fecAltaModified = false;

   private String      puntoEntrega;
   private boolean     puntoEntregaNull = true;
   private boolean     puntoEntregaModified = false;

   /**
    * Quantities and prices are plain doubles and carry binary floating-point rounding; for
    * example, 0.1 + 0.2 evaluates to 0.30000000000000004 before it is bound.
    */
   private double      cantidadEntrega;
   private boolean     cantidadEntregaNull = true;
   private boolean     cantidadEntregaModified = false;

   private long        codUnidadEnt;
   private boolean     codUnidadEntNull = true;
   private boolean     codUnidadEntModified = false;

   private double      factorConvEnt;
   private boolean     factorConvEntNull = true;
   private boolean     factorConvEntModified = false;

   private double      cantidadEntPago;
   private boolean     cantidadEntPagoNull = true;
   private boolean     cantidadEntPagoModified = false;

   private double      factorConvExist;
   private boolean     factorConvExistNull = true;
   private boolean     factorConvExistModified = false;

   private double      cantidadExist;
   private boolean     cantidadExistNull = true;
   private boolean     cantidadExistModified = false;

   private long        codUnidadExist;
   private boolean     codUnidadExistNull = true;
   private boolean     codUnidadExistModified = false;

   private double      cantidadRefer;
   private boolean     cantidadReferNull = true;
   private boolean     cantidadReferModified = false;

   private long        nEntregasLote;
   private boolean     nEntregasLoteNull = true;
   private boolean     nEntregasLoteModified = false;

   private long        nPeticionesComb;
   private boolean     nPeticionesCombNull = true;
   private boolean     nPeticionesCombModified = false;

   private long        nComprPago;
   private boolean     nComprPagoNull = true;
   private boolean     nComprPagoModified = false;

   private long        nPrefacturas;
   private boolean     nPrefacturasNull = true;
   private boolean     nPrefacturasModified = false;

   private long        nContServicios;
   private boolean     nContServiciosNull = true;
   private boolean     nContServiciosModified = false;

   private long        nPrefacturasDesb;
   private boolean     nPrefacturasDesbNull = true;
   private boolean     nPrefacturasDesbModified = false;

   private long        nComprDesb;
   private boolean     nComprDesbNull = true;
   private boolean     nComprDesbModified = false;

   private Date        fecRegul;
   private boolean     fecRegulNull = true;
   private boolean     fecRegulModified = false;

   private String      codTipoCalidad;
   private boolean     codTipoCalidadNull = true;
   private boolean     codTipoCalidadModified = false;

   private long        codAlmacen;
   private boolean     codAlmacenNull = true;
   private boolean     codAlmacenModified = false;

   private long        codElemAlmac;
   private boolean     codElemAlmacNull = true;
   private boolean     codElemAlmacModified = false;

   private String      codTipoPrecLev;
   private boolean     codTipoPrecLevNull = true;
   private boolean     codTipoPrecLevModified = false;

   private double      precioLevant;
   private boolean     precioLevantNull = true;
   private boolean     precioLevantModified = false;

   private double      porcentaje;
   private boolean     porcentajeNull = true;
   private boolean     porcentajeModified = false;

   private double      cantidadPenEnt;
   private boolean     cantidadPenEntNull = true;
   private boolean     cantidadPenEntModified = false;

   private double      cantidadPenLote;
   private boolean     cantidadPenLoteNull = true;
   private boolean     cantidadPenLoteModified = false;

   private double      cantidadPenPer;

   private String      contabilizada;

   /**
    * Inserts this object as a new row of CENCMB_ENTREGAS with one parameterised statement built
    * from the modified fields. Values travel only as bound parameters and are never pasted into
    * the SQL text. The connection belongs to the caller: it is neither committed nor closed here,
    * so transaction handling stays with the caller.
    */
   public boolean insert(Connection _connection) throws SQLException
   {

      // These are starting capacities only; StringBuffer grows past them when more text is
      // appended.
      StringBuffer strColumns = new StringBuffer(1454);
      StringBuffer strValues = new StringBuffer(249);
      // This separator is written before each column name and each placeholder. It is a space for
      // the first one and a comma for every later one, so neither list starts or ends with a
      // comma. Example: two modified columns give ' "N_ENTREGAS","COD_VERSION"' and ' ?,?'.
      char cFirstTime = ' ';

      // This runs before the column pass, because that pass reads fecHorActModified. A FEC_HOR_ACT
      // given by the caller is kept. Otherwise the row is stamped with the clock of this JVM, not
      // the database clock.
      if(!fecHorActModified)
         setFecHorAct(new Date(System.currentTimeMillis()));

      // Only columns whose Modified flag is set are listed. A column left out gets whatever the
      // table supplies for it. A modified column whose Null flag is set is different: it is sent
      // as an explicit NULL.
      if(nEntregasModified)
      {
         strColumns.append(cFirstTime);
         // Column names are written inside double quotes. Standard SQL compares quoted identifiers
         // with their exact case, so these names must keep their upper-case spelling.
         strColumns.append('"');
         strColumns.append("N_ENTREGAS");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codVersionModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_VERSION");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nUsuarioModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_USUARIO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(fecHorActModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FEC_HOR_ACT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codEstadoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_ESTADO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codReferenciaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_REFERENCIA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codTipoMovimientoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_TIPO_MOVIMIENTO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(fecHorEntregaTsModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FEC_HOR_ENTREGA_TS");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codEmpresaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_EMPRESA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codMedioEntModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_MEDIO_ENT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nUnidadSuminModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_UNIDAD_SUMIN");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nMarcosEntregaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_MARCOS_ENTREGA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codTipoCombustibleModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_TIPO_COMBUSTIBLE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codSubtipoCombustibleModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_SUBTIPO_COMBUSTIBLE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nCombustibleModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_COMBUSTIBLE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(fecAltaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FEC_ALTA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(puntoEntregaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PUNTO_ENTREGA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantidadEntregaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANTIDAD_ENTREGA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codUnidadEntModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_UNIDAD_ENT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(factorConvEntModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FACTOR_CONV_ENT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantidadEntPagoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANTIDAD_ENT_PAGO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(factorConvExistModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FACTOR_CONV_EXIST");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantidadExistModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANTIDAD_EXIST");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codUnidadExistModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_UNIDAD_EXIST");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantidadReferModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANTIDAD_REFER");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nEntregasLoteModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_ENTREGAS_LOTE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nPeticionesCombModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_PETICIONES_COMB");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nComprPagoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_COMPR_PAGO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nPrefacturasModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_PREFACTURAS");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nContServiciosModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_CONT_SERVICIOS");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nPrefacturasDesbModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_PREFACTURAS_DESB");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nComprDesbModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_COMPR_DESB");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(fecRegulModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FEC_REGUL");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codTipoCalidadModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_TIPO_CALIDAD");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codAlmacenModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_ALMACEN");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codElemAlmacModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_ELEM_ALMAC");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codTipoPrecLevModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_TIPO_PREC_LEV");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(precioLevantModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRECIO_LEVANT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(porcentajeModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PORCENTAJE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantidadPenEntModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANTIDAD_PEN_ENT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantidadPenLoteModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANTIDAD_PEN_LOTE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantidadPenPerModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANTIDAD_PEN_PER");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(contabilizadaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CONTABILIZADA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(precioReferModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRECIO_REFER");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(fechaFacturacionModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FECHA_FACTURACION");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(precioPenEntModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRECIO_PEN_ENT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(precioPenLoteModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRECIO_PEN_LOTE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(precioPenPerModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRECIO_PEN_PER");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(precioEntPagoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRECIO_ENT_PAGO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(precioPenDesbModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRECIO_PEN_DESB");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(fechaRecalculoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FECHA_RECALCULO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(fechaAutorizacionModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FECHA_AUTORIZACION");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codVersionLoteModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_VERSION_LOTE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(fechaAlbaranModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FECHA_ALBARAN");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codTermEnEntModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_TERM_EN_ENT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codTermEnConModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_TERM_EN_CON");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantidadAlbaranModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANTIDAD_ALBARAN");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nSuminModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_SUMIN");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nRatiosConsumosModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_RATIOS_CONSUMOS");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(automaticoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("AUTOMATICO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nConsumosModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_CONSUMOS");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(primaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRIMA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nContDesbalancesModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_CONT_DESBALANCES");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(precioPenCantModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRECIO_PEN_CANT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nConceptosMarcoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_CONCEPTOS_MARCO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(flagPorDefectoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FLAG_POR_DEFECTO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(entregaRepartidaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ENTREGA_REPARTIDA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codRegulModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_REGUL");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(tipoMuestreoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("TIPO_MUESTREO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantidadPuntoEntregaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANTIDAD_PUNTO_ENTREGA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantFirstStickModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANT_FIRST_STICK");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantSecondStickModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANT_SECOND_STICK");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantFirstBridgeModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANT_FIRST_BRIDGE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantSecondBridgeModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANT_SECOND_BRIDGE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantFirstTankModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANT_FIRST_TANK");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantSecondTankModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANT_SECOND_TANK");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(priceBridgeModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRICE_BRIDGE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(coinPriceBridgeModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COIN_PRICE_BRIDGE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(cantidadFacturableModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CANTIDAD_FACTURABLE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(precioReferProModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRECIO_REFER_PRO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(precioEntPagoProModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PRECIO_ENT_PAGO_PRO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nProvisionesModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_PROVISIONES");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      // OPTIMIST_LOCK is appended every time and always last, so the column list is never empty.
      // The statement stays valid even when no field was modified; in that case cFirstTime is
      // still ' ' here and the lists hold only the lock column and its placeholder.
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';

      // 39 is the length of the fixed text around the two lists. "INSERT INTO CENCMB_ENTREGAS("
      // has 28 characters, ") VALUES (" has 10 and the closing ")" has 1, so the buffer is sized
      // exactly for the finished statement.
      StringBuffer strSentence = new StringBuffer(39 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO CENCMB_ENTREGAS(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");

      PreparedStatement ps = null;
      // JDBC parameter indexes start at 1, and each bound column moves this on by one. After the
      // last block it points at the final placeholder, the one for OPTIMIST_LOCK. Example: with
      // only N_ENTREGAS, FEC_HOR_ACT and COD_ESTADO modified, they take indexes 1, 2 and 3, and
      // OPTIMIST_LOCK takes 4.
      int iIndex = 1;

      try
      {
         // The SQL text depends on which Modified flags are set. Two objects with different
         // modified fields produce different statements, and the statement is prepared anew on
         // every call.
         ps = _connection.prepareStatement(strSentence.toString());

         // The binding pass must test the Modified flags in exactly the same order as the column
         // pass above. Parameter positions are counted here, not looked up by name. Adding, moving
         // or removing a block in one pass but not the other shifts every later value onto the
         // wrong column or leaves a placeholder unbound.
         if(nEntregasModified)
         {
            // The Null flag takes precedence over the stored value. While it is set, the primitive
            // field, 0 by default, is never sent.
            if(nEntregasNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nEntregas);

            iIndex++;
         }
         if(codVersionModified)
         {
            if(codVersionNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, codVersion);

            iIndex++;
         }
         if(nUsuarioModified)
         {
            if(nUsuarioNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nUsuario);

            iIndex++;
         }
         if(fecHorActModified)
         {
            // Fields of type java.sql.Date are bound with setTimestamp built from getTime(). This
            // passes the full millisecond value, time of day included, rather than a date-only
            // value. The null case still declares Types.DATE.
            if(fecHorActNull)
               ps.setNull(iIndex, Types.DATE);
            else
               ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));

            iIndex++;
         }
         if(codEstadoModified)
         {
            if(codEstadoNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, codEstado);

            iIndex++;
         }
         if(codReferenciaModified)
         {
            if(codReferenciaNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, codReferencia);

            iIndex++;
         }
         if(codTipoMovimientoModified)
         {
            if(codTipoMovimientoNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, codTipoMovimiento);

            iIndex++;
         }
         if(fecHorEntregaTsModified)
         {
            // This is the only field already held as a Timestamp, so it is bound without
            // conversion, and its null case is declared as TIMESTAMP rather than DATE.
            if(fecHorEntregaTsNull)
               ps.setNull(iIndex, Types.TIMESTAMP);
            else
               ps.setTimestamp(iIndex, fecHorEntregaTs);

            iIndex++;
         }
         if(codEmpresaModified)
         {
            if(codEmpresaNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, codEmpresa);

            iIndex++;
         }
         if(codMedioEntModified)
         {
            if(codMedioEntNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, codMedioEnt);

            iIndex++;
         }
         if(nUnidadSuminModified)
         {
            if(nUnidadSuminNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nUnidadSumin);

            iIndex++;
         }
         if(nMarcosEntregaModified)
         {
            if(nMarcosEntregaNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nMarcosEntrega);

            iIndex++;
         }
         if(codTipoCombustibleModified)
         {
            if(codTipoCombustibleNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, codTipoCombustible);

            iIndex++;
         }
         if(codSubtipoCombustibleModified)
         {
            if(codSubtipoCombustibleNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, codSubtipoCombustible);

            iIndex++;
         }
         if(nCombustibleModified)
         {
            if(nCombustibleNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nCombustible);

            iIndex++;
         }
         if(fecAltaModified)
         {
            if(fecAltaNull)
               ps.setNull(iIndex, Types.DATE);
            else
               ps.setTimestamp(iIndex, new Timestamp(fecAlta.getTime()));

            iIndex++;
         }
         if(puntoEntregaModified)
         {
            if(puntoEntregaNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, puntoEntrega);

            iIndex++;
         }
         // Double fields are bound with setDouble and their nulls declared as Types.DOUBLE. Long
         // fields use setLong with Types.NUMERIC, and String fields use setString with
         // Types.VARCHAR.
         if(cantidadEntregaModified)
         {
            if(cantidadEntregaNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, cantidadEntrega);

            iIndex++;
         }
         if(codUnidadEntModified)
         {
            if(codUnidadEntNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, codUnidadEnt);

            iIndex++;
         }
         if(factorConvEntModified)
         {
            if(factorConvEntNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, factorConvEnt);

            iIndex++;
         }
         if(cantidadEntPagoModified)
         {
            if(cantidadEntPagoNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, cantidadEntPago);

            iIndex++;
         }
         if(factorConvExistModified)
         {
            if(factorConvExistNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, factorConvExist);

            iIndex++;
         }
         if(cantidadExistModified)
         {
            if(cantidadExistNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, cantidadExist);

            iIndex++;
         }
         if(codUnidadExistModified)
         {
            if(codUnidadExistNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, codUnidadExist);

            iIndex++;
         }
         if(cantidadReferModified)
         {
            if(cantidadReferNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, cantidadRefer);

            iIndex++;
         }
         if(nEntregasLoteModified)
         {
            if(nEntregasLoteNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nEntregasLote);

            iIndex++;
         }
         if(nPeticionesCombModified)
         {
            if(nPeticionesCombNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nPeticionesComb);

            iIndex++;
         }
         if(nComprPagoModified)
         {
            if(nComprPagoNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nComprPago);

            iIndex++;
         }
         if(nPrefacturasModified)
         {
            if(nPrefacturasNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nPrefacturas);

            iIndex++;
         }
         if(nContServiciosModified)
         {
            if(nContServiciosNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nContServicios);

            iIndex++;
         }
         if(nPrefacturasDesbModified)
         {
            if(nPrefacturasDesbNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nPrefacturasDesb);

            iIndex++;
         }
         if(nComprDesbModified)
         {
            if(nComprDesbNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nComprDesb);

            iIndex++;
         }
         if(fecRegulModified)
         {
            if(fecRegulNull)
               ps.setNull(iIndex, Types.DATE);
            else
               ps.setTimestamp(iIndex, new Timestamp(fecRegul.getTime()));

            iIndex++;
         }
         if(codTipoCalidadModified)
         {
            if(codTipoCalidadNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, codTipoCalidad);

            iIndex++;
         }
         if(codAlmacenModified)
         {
            if(codAlmacenNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, codAlmacen);

            iIndex++;
         }
         if(codElemAlmacModified)
         {
            if(codElemAlmacNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, codElemAlmac);

            iIndex++;
         }
         if(codTipoPrecLevModified)
         {
            if(codTipoPrecLevNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, codTipoPrecLev);

            iIndex++;
         }
         if(precioLevantModified)
         {
            if(precioLevantNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, precioLevant);

            iIndex++;
         }
         if(porcentajeModified)
         {
            if(porcentajeNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, porcentaje);

            iIndex++;
         }
         if(cantidadPenEntModified)
         {
            if(cantidadPenEntNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, cantidadPenEnt);

            iIndex++;
         }
         if(cantidadPenLoteModified)
         {
            if(cantidadPenLoteNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, cantidadPenLote);

            iIndex++;
         }
         if(cantidadPenPerModified)
         {
            if(cantidadPenPerNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, cantidadPenPer);

            iIndex++;
         }
         if(contabilizadaModified)
         {
            if(contabilizadaNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, contabilizada);

            iIndex++;
         }
         if(precioReferModified)
         {
            if(precioReferNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, precioRefer);

            iIndex++;
         }
         if(fechaFacturacionModified)
         {
            if(fechaFacturacionNull)
               ps.setNull(iIndex, Types.DATE);
            else
               ps.setTimestamp(iIndex, new Timestamp(fechaFacturacion.getTime()));

            iIndex++;
         }
         if(precioPenEntModified)
         {
            if(precioPenEntNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, precioPenEnt);

            iIndex++;
         }
         if(precioPenLoteModified)
         {
            if(precioPenLoteNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, precioPenLote);

            iIndex++;
         }
         if(precioPenPerModified)
         {
            if(precioPenPerNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, precioPenPer);

            iIndex++;
         }
         if(precioEntPagoModified)
         {
            if(precioEntPagoNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, precioEntPago);

            iIndex++;
         }
         if(precioPenDesbModified)
         {
            if(precioPenDesbNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, precioPenDesb);

            iIndex++;
         }
         if(fechaRecalculoModified)
         {
            if(fechaRecalculoNull)
               ps.setNull(iIndex, Types.DATE);
            else
               ps.setTimestamp(iIndex, new Timestamp(fechaRecalculo.getTime()));

            iIndex++;
         }
         if(fechaAutorizacionModified)
         {
            if(fechaAutorizacionNull)
               ps.setNull(iIndex, Types.DATE);
            else
               ps.setTimestamp(iIndex, new Timestamp(fechaAutorizacion.getTime()));

            iIndex++;
         }
         if(codVersionLoteModified)
         {
            if(codVersionLoteNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, codVersionLote);

            iIndex++;
         }
         if(fechaAlbaranModified)
         {
            if(fechaAlbaranNull)
               ps.setNull(iIndex, Types.DATE);
            else
               ps.setTimestamp(iIndex, new Timestamp(fechaAlbaran.getTime()));

            iIndex++;
         }
         if(codTermEnEntModified)
         {
            if(codTermEnEntNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, codTermEnEnt);

            iIndex++;
         }
         if(codTermEnConModified)
         {
            if(codTermEnConNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, codTermEnCon);

            iIndex++;
         }
         if(cantidadAlbaranModified)
         {
            if(cantidadAlbaranNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, cantidadAlbaran);

            iIndex++;
         }
         if(nSuminModified)
         {
            if(nSuminNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nSumin);

            iIndex++;
         }
         if(nRatiosConsumosModified)
         {
            if(nRatiosConsumosNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nRatiosConsumos);

            iIndex++;
         }
         if(automaticoModified)
         {
            // Boolean fields are stored as numbers: 1 for true, 0 for false, and NULL when the
            // Null flag is set. FLAG_POR_DEFECTO and ENTREGA_REPARTIDA below follow the same rule.
            if(automaticoNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               if(automatico)
                  ps.setInt(iIndex, 1);
               else
                  ps.setInt(iIndex, 0);

            iIndex++;
         }
         if(nConsumosModified)
         {
            if(nConsumosNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nConsumos);

            iIndex++;
         }
         if(primaModified)
         {
            if(primaNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, prima);

            iIndex++;
         }
         if(nContDesbalancesModified)
         {
            if(nContDesbalancesNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nContDesbalances);

            iIndex++;
         }
         if(precioPenCantModified)
         {
            if(precioPenCantNull)
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, precioPenCant);

            iIndex++;
         }
         if(nConceptosMarcoModified)
        {
            if(nConceptosMarcoNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nConceptosMarco);

            iIndex++;
        }
        if(flagPorDefectoModified)
        {
            if(flagPorDefectoNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               if(flagPorDefecto)
                  ps.setInt(iIndex, 1);
               else
                  ps.setInt(iIndex, 0);

            iIndex++;
       }
       if(entregaRepartidaModified)
       {
           if(entregaRepartidaNull)
              ps.setNull(iIndex, Types.NUMERIC);
           else
              if(entregaRepartida)
                 ps.setInt(iIndex, 1);
              else
                 ps.setInt(iIndex, 0);

           iIndex++;
      }
      if(codRegulModified)
      {
         if(codRegulNull)
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setLong(iIndex, codRegul);

         iIndex++;
      }
      if(tipoMuestreoModified)
      {
         if(tipoMuestreoNull)
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setLong(iIndex, tipoMuestreo);

         iIndex++;
      }
      if(cantidadPuntoEntregaModified)
      {
         if(cantidadPuntoEntregaNull)
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, cantidadPuntoEntrega);

         iIndex++;
      }
      if(cantFirstStickModified)
      {
         if(cantFirstStickNull)
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, cantFirstStick);

         iIndex++;
      }
      if(cantSecondStickModified)
      {
         if(cantSecondStickNull)
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, cantSecondStick);

         iIndex++;
      }
      if(cantFirstBridgeModified)
      {
         if(cantFirstBridgeNull)
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, cantFirstBridge);

         iIndex++;
      }
      if(cantSecondBridgeModified)
      {
         if(cantSecondBridgeNull)
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, cantSecondBridge);

         iIndex++;
      }
      if(cantFirstTankModified)
      {
         if(cantFirstTankNull)
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, cantFirstTank);

         iIndex++;
      }
      if(cantSecondTankModified)
      {
         if(cantSecondTankNull)
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, cantSecondTank);

         iIndex++;
      }
      if(priceBridgeModified)
      {
         if(priceBridgeNull)
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, priceBridge);

         iIndex++;
      }
      if(coinPriceBridgeModified)
      {
         if(coinPriceBridgeNull)
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setLong(iIndex, coinPriceBridge);

         iIndex++;
      }
      if(cantidadFacturableModified)
      {
         if(cantidadFacturableNull)
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, cantidadFacturable);

         iIndex++;
      }
      if(precioReferProModified)
      {
         if(precioReferProNull)
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, precioReferPro);

         iIndex++;
      }
      if(precioEntPagoProModified)
      {
         if(precioEntPagoProNull)
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, precioEntPagoPro);

         iIndex++;
      }
      if(nProvisionesModified)
      {
         if(nProvisionesNull)
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setLong(iIndex, nProvisiones);

         iIndex++;
      }
         // a new row starts with optimistic lock version 1
         ps.setLong(iIndex, 1L);
         // The in-memory lock is set to 1 before executeUpdate runs, so it already reads 1 even if
         // the statement then throws.
         setOptimistLock(1L);


         // An SQLException here propagates to the caller and resetModifiedFlags below is skipped.
         // The Modified flags keep their values, so a later call sends the same columns again.
         ps.executeUpdate();
      }
      finally 
      {
         // ps is still null if prepareStatement threw, so there is nothing to close. When
         // executeUpdate throws, the statement is still closed before the exception leaves.
         if ( ps != null )
            ps.close();
      }

      // Flags are cleared only after a successful insert. On a later insert this object sends only
      // fields changed since then, and FEC_HOR_ACT is stamped afresh because its flag is clear
      // again.
      resetModifiedFlags();

      // Always true; a failure is reported only through SQLException, never as false.
      return true;
   }
}
