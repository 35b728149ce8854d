package com.cydenex.ocen.man.mobile.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Groups the exchange structures for the inspection list and the measurement list carried by this
 * result.
 */
public interface ISincronizacionDatosResult extends Result, IValidable {
/**
 * A non-repeatable container whose only nested structure is the repeatable Inspeccion.
 */
static class ListaDatosInspeccionesMtl extends ExchangeStructure3
{
	private int nInitialComplexDefinition;

	protected ListaDatosInspeccionesMtl(String name, boolean bRepeatable, boolean bMandatory) {
		super(name, bRepeatable, bMandatory);

		//Array con las estructuras que contiene
		ExchangeStructure[] serviceComplexDefinitions = {
				new Inspeccion()
			 };
		// Start index of the nested structures. There is a single one, so add and remove use
		// offset 0. A second entry in the array would need its own offset in any new mutators.
		nInitialComplexDefinition = appendComplexDefinitions (serviceComplexDefinitions);

	}

	public ListaDatosInspeccionesMtl() {
		this("ListaDatosInspeccionesMtl", false, false);
		// The arranger is set only here, after the protected constructor has appended the
		// definitions. A subclass that calls the protected constructor gets no arranger from this
		// class.
		this.writeArranger(new StructureArrangerNudeImpl2 (this));
	}

	public void addInspeccion(Inspeccion myInspeccion) throws InvalidResult {
		// Every change is followed by updateComplexStructure on the same definition. Keep the two
		// calls together and on the same offset when adding other mutators.
		readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myInspeccion);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	}
	public void removeInspeccion(int i) throws InvalidResult {
		// i is the position of the instance to remove within the list.
		readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	}

	/**
	 * One entry of the inspection list. Its eight fields are written only through the positional
	 * setters below.
	 */
	public static class Inspeccion extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;

		protected Inspeccion(String name, boolean bRepeatable, boolean bMandatory) {
			super(name, bRepeatable, bMandatory);

			//Array con las variables que contiene
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_ot", "", true),
			    new ExchangeVariable_Long("id_reglamento", "", true),
			    new ExchangeVariable_Long("cod_tipo_actuacion", "", true),
			    new ExchangeVariable_Long("cod_tipo_equipo", "", true),
			    new ExchangeVariable_Long("id_secuencial_elementos", "", true),
			    new ExchangeVariable_String("nom_funcional", "", true),
			    new ExchangeVariable_String("kks", ""),
			    new ExchangeVariable_String("des_subtipo_equipo", "")
			 };
			// The setters address fields as this start index plus the field's position in the
			// array above: id_ot at 0 through des_subtipo_equipo at 7. Inserting, removing or
			// reordering an entry shifts every later offset, so the setters must be renumbered
			// with it.
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);

		}

		public Inspeccion() {
			// Built as repeatable, unlike the enclosing list, which passes false, false.
			this("Inspeccion", true, false);
			this.writeArranger(new StructureArrangerNudeImpl2 (this));
		}

		public void setIdOt(Long idOt) throws InvalidResult {
			// The value is written first, then updateSimpleStructure is called on the same
			// definition. Both calls must use the same offset or the wrong field is refreshed.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], idOt);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}

		public void setIdReglamento(Long idReglamento) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], idReglamento);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}

		public void setCodTipoActuacion(Long codTipoActuacion) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], codTipoActuacion);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
		}

		public void setCodTipoEquipo(Long codTipoEquipo) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], codTipoEquipo);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
		}

		public void setIdSecuencialElementos(Long idSecuencialElementos) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], idSecuencialElementos);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
		}

		public void setNomFuncional(String nomFuncional) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], nomFuncional);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
		}

		public void setKks(String kks) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], kks);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
		}

		public void setDesSubtipoEquipo(String desSubtipoEquipo) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7], desSubtipoEquipo);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
		}
	}

}

/**
 * A non-repeatable container whose only nested structure is the repeatable Medida.
 */
static class ListaOtMedidas extends ExchangeStructure3
{
	private int nInitialComplexDefinition;

	protected ListaOtMedidas(String name, boolean bRepeatable, boolean bMandatory) {
		super(name, bRepeatable, bMandatory);

		//Array con las estructuras que contiene
		ExchangeStructure[] serviceComplexDefinitions = {
				new Medida()
			 };
		// Same rule as the inspection list: one nested structure, always reached with offset 0.
		nInitialComplexDefinition = appendComplexDefinitions (serviceComplexDefinitions);

	}

	public ListaOtMedidas() {
		this("ListaOtMedidas", false, false);
		this.writeArranger(new StructureArrangerNudeImpl2 (this));
	}

	public void addMedida(Medida myMedida) throws InvalidResult {
		// As in addInspeccion, the add and the update must stay paired on the same definition.
		readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myMedida);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	}
	public void removeMedida(int i) throws InvalidResult {
		readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	}

	/**
	 * One measurement entry with 31 fields. Like Inspeccion, each field is reached only by its
	 * position in the array below.
	 */
	public static class Medida extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;

		protected Medida(String name, boolean bRepeatable, boolean bMandatory) {
			super(name, bRepeatable, bMandatory);

			//Array con las variables que contiene
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_ot_medida", "", true),
			    new ExchangeVariable_Long("orden", "", true),
			    new ExchangeVariable_String("cod_medida", "", true),
			    new ExchangeVariable_Long("id_ot", "", true),
			    new ExchangeVariable_String("des_medida", "", true),
			    new ExchangeVariable_Long("id_sec_elementos", "", true),
			    new ExchangeVariable_String("cod_unidad", "", true),
			    new ExchangeVariable_String("des_unidad", "", true),
			    new ExchangeVariable_Double("valor_num", ""),
			    new ExchangeVariable_DateTime("fecha", ""),
			    new ExchangeVariable_String("observaciones", ""),
			    new ExchangeVariable_Double("lim_sup", ""),
			    new ExchangeVariable_Double("lim_inf", ""),
			    new ExchangeVariable_String("cod_barras", ""),
			    new ExchangeVariable_String("cod_qr", ""),
			    new ExchangeVariable_String("cod_nfc", ""),
			    new ExchangeVariable_Long("cod_tipo_enum", ""),
			    new ExchangeVariable_Double("alarma1", ""),
			    new ExchangeVariable_Double("alarma2", ""),
			    new ExchangeVariable_Double("alarma3", ""),
			    new ExchangeVariable_Long("flg_marcha", ""),
			    new ExchangeVariable_Long("flg_parada", ""),
			    new ExchangeVariable_String("tipo_ubic", "FISC-FUNC"),
			    new ExchangeVariable_Long("flg_general", ""),
			    new ExchangeVariable_Long("flg_a1", "Indica si se generará aviso para alarma 1"),
			    new ExchangeVariable_Long("flg_a2", "Indica si se generará aviso para alarma 2"),
			    new ExchangeVariable_Long("flg_a3", "Indica si se generará aviso para alarma 3"),
			    new ExchangeVariable_Long("flg_ot_ntc_gen", "Desactivar generación aviso de mantenimiento si valor = 0"),
			    new ExchangeVariable_Long("flg_ot_ntc_mod", "Se ha cumplido la condición de generar aviso de mantenimiento si valor = 1"),
			    new ExchangeVariable_Long("flg_ot_ntc_act", ""),
			    new ExchangeVariable_Double("valor_defecto", "")
			 };
			// Offsets follow this array's order, for example 9 is fecha and 30 is valor_defecto.
			// Adding a field anywhere but the end renumbers every setter after it.
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);

		}

		public Medida() {
			// Repeatable, so addMedida can append any number of entries to the list.
			this("Medida", true, false);
			this.writeArranger(new StructureArrangerNudeImpl2 (this));
		}

		public void setIdOtMedida(Long idOtMedida) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], idOtMedida);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}

		public void setOrden(Long orden) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], orden);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}

		public void setCodMedida(String codMedida) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], codMedida);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
		}

		/**
		 * Same field name as Inspeccion.setIdOt, but here it sits at offset 3, not 0, because the
		 * arrays differ.
		 */
		public void setIdOt(Long idOt) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], idOt);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
		}

		public void setDesMedida(String desMedida) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], desMedida);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
		}

		public void setIdSecElementos(Long idSecElementos) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], idSecElementos);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
		}

		public void setCodUnidad(String codUnidad) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], codUnidad);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
		}

		public void setDesUnidad(String desUnidad) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7], desUnidad);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
		}

		public void setValorNum(Double valorNum) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8], valorNum);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]);
		}

		/**
		 * This is the only setter that changes its argument before storing it. All others write
		 * the value exactly as given.
		 */
		public void setFecha(Date fecha) throws InvalidResult {
			// The date is converted to the client date of the current session's user before being
			// written. Because it reads __SincronizacionDatos__.SESSION on every call, a session
			// with a user must be in place whenever a Medida is filled.
			fecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(fecha, __SincronizacionDatos__.SESSION.getUser().getId());
			// The converted value, not the caller's argument, is what gets stored at offset 9.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9], fecha);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]);
		}

		public void setObservaciones(String observaciones) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+10], observaciones);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+10]);
		}

		public void setLimSup(Double limSup) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+11], limSup);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+11]);
		}

		public void setLimInf(Double limInf) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+12], limInf);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+12]);
		}

		public void setCodBarras(String codBarras) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+13], codBarras);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+13]);
		}

		public void setCodQr(String codQr) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+14], codQr);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+14]);
		}

		public void setCodNfc(String codNfc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+15], codNfc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+15]);
		}

		public void setCodTipoEnum(Long codTipoEnum) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+16], codTipoEnum);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+16]);
		}

		public void setAlarma1(Double alarma1) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+17], alarma1);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+17]);
		}

		public void setAlarma2(Double alarma2) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+18], alarma2);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+18]);
		}

		public void setAlarma3(Double alarma3) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+19], alarma3);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+19]);
		}

		public void setFlgMarcha(Long flgMarcha) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+20], flgMarcha);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+20]);
		}

		public void setFlgParada(Long flgParada) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+21], flgParada);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+21]);
		}

		public void setTipoUbic(String tipoUbic) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+22], tipoUbic);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+22]);
		}

		public void setFlgGeneral(Long flgGeneral) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+23], flgGeneral);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+23]);
		}

		public void setFlgA1(Long flgA1) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+24], flgA1);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+24]);
		}

		public void setFlgA2(Long flgA2) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+25], flgA2);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+25]);
		}

		public void setFlgA3(Long flgA3) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+26], flgA3);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+26]);
		}

		public void setFlgOtNtcGen(Long flgOtNtcGen) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+27], flgOtNtcGen);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+27]);
		}

		public void setFlgOtNtcMod(Long flgOtNtcMod) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+28], flgOtNtcMod);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+28]);
		}

		public void setFlgOtNtcAct(Long flgOtNtcAct) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+29], flgOtNtcAct);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+29]);
		}

		public void setValorDefecto(Double valorDefecto) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+30], valorDefecto);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+30]);
		}
	}

}
}
