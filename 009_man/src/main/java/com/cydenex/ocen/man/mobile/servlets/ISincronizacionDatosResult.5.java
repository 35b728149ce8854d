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
 * Nested result structures for the synchronisation data, each with a list
 * wrapper, an item class and setters for the item's fields.
 */
public interface ISincronizacionDatosResult extends Result, IValidable
{
	/**
	 * A class declared inside an interface is implicitly static, so it can be created without any
	 * enclosing instance.
	 */
	public class ListaConceptos extends ExchangeStructure3
	{
	
		/**
		 * Holds the slot where this list's single item definition starts among the inherited
		 * complex definitions. The add and remove methods index from it.
		 */
		private int nInitialComplexDefinition;
		
		//ListaConceptos
	
		protected ListaConceptos (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			// This local array shadows the inherited complexDefinitions field. It only feeds
			// appendComplexDefinitions. addConcepto and removeConcepto read the inherited field at
			// nInitialComplexDefinition, not this local.
			ExchangeStructure[] complexDefinitions = { new Concepto() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}
		
		public ListaConceptos()
		{
			this("ListaConceptos",false,false);
			// Only the no-argument constructor attaches an arranger, and it does so after the
			// definitions are appended. A caller using the protected constructor gets no arranger
			// from this class.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		
		//ListaConceptos.Concepto
		
		public void addConcepto (final Concepto myConcepto) throws InvalidResult
		{
			// The caller's Concepto object itself is added as an instance. Every add or remove is
			// followed by updateComplexStructure on the same definition, and new mutators should
			// keep that pair.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance (myConcepto);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		/**
		 * nInstance is passed through unchecked. What happens on an index out of range is decided
		 * by removeInstance.
		 */
		public void removeConcepto (int nInstance) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance (nInstance);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		//ListaConceptos.Concepto

		public static class Concepto extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;
			
			//Concepto
		
			protected Concepto (String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				// Array order fixes every setter offset below. cod_concepto is at +0, id_pedido
				// (Long) at +7, importe_uuoo (Double) at +8 and cod_idioma at +9. Inserting or
				// reordering an entry silently points the setters at the wrong field. Each
				// setter's parameter type has to match the ExchangeVariable subclass at its
				// offset.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("cod_concepto","",true), new ExchangeVariable_String("des_concepto","",true), new ExchangeVariable_String("cod_categoria",""), new ExchangeVariable_String("des_categoria",""), new ExchangeVariable_String("cod_tipo_hora",""), new ExchangeVariable_String("des_tipo_hora",""), new ExchangeVariable_String("cod_tipo_con","",true), new ExchangeVariable_Long("id_pedido",""), new ExchangeVariable_Double("importe_uuoo",""), new ExchangeVariable_String("cod_idioma","") };
				// The setters assume the returned value is the slot of the first entry appended
				// here. If it returns 3, for example, cod_concepto is slot 3 and cod_idioma is
				// slot 12.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}
			
			public Concepto()
			{
				// Items are built repeatable and not mandatory, while the list wrappers are
				// neither. A list can therefore hold any number of Concepto entries, including
				// none.
				this("Concepto",true,false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			
			//ListaConceptos.Concepto.codConcepto
			
			public void setCodConcepto (String myCodConcepto) throws InvalidResult
			{
				// Each setter writes the value and then calls updateSimpleStructure on the same
				// definition. A new setter that skips the update call breaks the pattern every
				// other setter follows.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 0], myCodConcepto);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			
			//ListaConceptos.Concepto.desConcepto
			
			public void setDesConcepto (String myDesConcepto) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 1], myDesConcepto);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			
			
			//ListaConceptos.Concepto.codCategoria
			
			public void setCodCategoria (String myCodCategoria) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 2], myCodCategoria);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			
			
			//ListaConceptos.Concepto.desCategoria
			
			public void setDesCategoria (String myDesCategoria) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 3], myDesCategoria);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			
			
			//ListaConceptos.Concepto.codTipoHora
			
			public void setCodTipoHora (String myCodTipoHora) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 4], myCodTipoHora);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
			
			
			//ListaConceptos.Concepto.desTipoHora
			
			public void setDesTipoHora (String myDesTipoHora) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 5], myDesTipoHora);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 5]);
			}
			
			
			//ListaConceptos.Concepto.codTipoCon
			
			public void setCodTipoCon (String myCodTipoCon) throws InvalidResult
			{
				// cod_tipo_con is at +6 in Concepto but at +0 in TipoConcepto. The setters share a
				// name but not an index, so neither offset can be copied from the other class.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 6], myCodTipoCon);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 6]);
			}
			
			
			//ListaConceptos.Concepto.idPedido
			
			public void setIdPedido (Long myIdPedido) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 7], myIdPedido);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 7]);
			}
			
			
			//ListaConceptos.Concepto.importeUuoo
			
			public void setImporteUuoo (Double myImporteUuoo) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 8], myImporteUuoo);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 8]);
			}
			
			
			//ListaConceptos.Concepto.codIdioma
			
			public void setCodIdioma (String myCodIdioma) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 9], myCodIdioma);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 9]);
			}
			
		} // ListaConceptos.Concepto
		
	} // ListaConceptos
	
	
	public class ListaOtPermisosTrab extends ExchangeStructure3
	{
	
		private int nInitialComplexDefinition;
		
		//ListaOtPermisosTrab
	
		protected ListaOtPermisosTrab (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions = { new PermisoTrab() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}
		
		public ListaOtPermisosTrab()
		{
			this("ListaOtPermisosTrab",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		
		//ListaOtPermisosTrab.PermisoTrab
		
		public void addPermisoTrab (final PermisoTrab myPermisoTrab) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance (myPermisoTrab);
			// This indexes the inherited complexDefinitions array, not the local built in the
			// constructor, at the offset returned by appendComplexDefinitions.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public void removePermisoTrab (int nInstance) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance (nInstance);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		//ListaOtPermisosTrab.PermisoTrab

		public static class PermisoTrab extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;
			
			//PermisoTrab
		
			protected PermisoTrab (String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				// Offsets 0 to 9 follow this order. fec_solic and fec_ejec are the DateTime
				// entries at +5 and +6, and their setters convert to client time. The other fields
				// are written unchanged.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_permiso_trab","",true), new ExchangeVariable_Long("id_ot","",true), new ExchangeVariable_String("cod_permiso","",true), new ExchangeVariable_String("estado","",true), new ExchangeVariable_Long("id_sec_elementos","",true), new ExchangeVariable_DateTime("fec_solic","",true), new ExchangeVariable_DateTime("fec_ejec",""), new ExchangeVariable_String("area_solic",""), new ExchangeVariable_String("ejecutor",""), new ExchangeVariable_String("supervisor","") };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}
			
			public PermisoTrab()
			{
				// Built repeatable and not mandatory, like the other item classes, so a
				// ListaOtPermisosTrab may carry zero or more permits.
				this("PermisoTrab",true,false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			
			//ListaOtPermisosTrab.PermisoTrab.idPermisoTrab
			
			public void setIdPermisoTrab (Long myIdPermisoTrab) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 0], myIdPermisoTrab);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			
			//ListaOtPermisosTrab.PermisoTrab.idOt
			
			public void setIdOt (Long myIdOt) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 1], myIdOt);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			
			
			//ListaOtPermisosTrab.PermisoTrab.codPermiso
			
			public void setCodPermiso (String myCodPermiso) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 2], myCodPermiso);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			
			
			//ListaOtPermisosTrab.PermisoTrab.estado
			
			public void setEstado (String myEstado) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 3], myEstado);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			
			
			//ListaOtPermisosTrab.PermisoTrab.idSecElementos
			
			public void setIdSecElementos (Long myIdSecElementos) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 4], myIdSecElementos);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
			
			
			//ListaOtPermisosTrab.PermisoTrab.fecSolic
			
			public void setFecSolic (Date myFecSolic) throws InvalidResult
			{
				// The date is shifted into the current session user's client time before it is
				// stored, so callers pass the date as held on the server. Passing a value that was
				// already converted shifts it a second time. If getUser() returns null, getId()
				// throws a NullPointerException before anything is written.
				myFecSolic = CenBdiTimeZoneHelper.getInstance ().convertToClientDate (myFecSolic, __SincronizacionDatos__.SESSION.getUser ().getId ());
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 5], myFecSolic);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 5]);
			}
			
			
			//ListaOtPermisosTrab.PermisoTrab.fecEjec
			
			public void setFecEjec (Date myFecEjec) throws InvalidResult
			{
				// The same client-time conversion as fec_solic applies here, with the same
				// dependence on __SincronizacionDatos__.SESSION having a user. fec_ejec is built
				// without the extra true flag that fec_solic has.
				myFecEjec = CenBdiTimeZoneHelper.getInstance ().convertToClientDate (myFecEjec, __SincronizacionDatos__.SESSION.getUser ().getId ());
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 6], myFecEjec);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 6]);
			}
			
			
			//ListaOtPermisosTrab.PermisoTrab.areaSolic
			
			public void setAreaSolic (String myAreaSolic) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 7], myAreaSolic);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 7]);
			}
			
			
			//ListaOtPermisosTrab.PermisoTrab.ejecutor
			
			public void setEjecutor (String myEjecutor) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 8], myEjecutor);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 8]);
			}
			
			
			//ListaOtPermisosTrab.PermisoTrab.supervisor
			
			public void setSupervisor (String mySupervisor) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 9], mySupervisor);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 9]);
			}
			
		} // ListaOtPermisosTrab.PermisoTrab
		
	} // ListaOtPermisosTrab
	
	
	public class ListaTipoConceptos extends ExchangeStructure3
	{
	
		private int nInitialComplexDefinition;
		
		//ListaTipoConceptos
	
		protected ListaTipoConceptos (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions = { new TipoConcepto() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}
		
		public ListaTipoConceptos()
		{
			this("ListaTipoConceptos",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		
		//ListaTipoConceptos.TipoConcepto
		
		public void addTipoConcepto (final TipoConcepto myTipoConcepto) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance (myTipoConcepto);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public void removeTipoConcepto (int nInstance) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance (nInstance);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		//ListaTipoConceptos.TipoConcepto

		public static class TipoConcepto extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;
			
			//TipoConcepto
		
			protected TipoConcepto (String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("cod_tipo_con","",true), new ExchangeVariable_String("des_tipo_con","",true) };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}
			
			public TipoConcepto()
			{
				this("TipoConcepto",true,false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			
			//ListaTipoConceptos.TipoConcepto.codTipoCon
			
			public void setCodTipoCon (String myCodTipoCon) throws InvalidResult
			{
				// Here cod_tipo_con is the first entry (+0), unlike the +6 slot it has in
				// Concepto.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 0], myCodTipoCon);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			
			//ListaTipoConceptos.TipoConcepto.desTipoCon
			
			public void setDesTipoCon (String myDesTipoCon) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 1], myDesTipoCon);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			
		} // ListaTipoConceptos.TipoConcepto
		
	} // ListaTipoConceptos
	
	
	public class ListaOtRecPrev extends ExchangeStructure3
	{
	
		private int nInitialComplexDefinition;
		
		//ListaOtRecPrev
	
		protected ListaOtRecPrev (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions = { new OtRecPrev() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}
		
		public ListaOtRecPrev()
		{
			this("ListaOtRecPrev",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		
		//ListaOtRecPrev.OtRecPrev
		
		public void addOtRecPrev (final OtRecPrev myOtRecPrev) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance (myOtRecPrev);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public void removeOtRecPrev (int nInstance) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance (nInstance);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		//ListaOtRecPrev.OtRecPrev

		public static class OtRecPrev extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;
			
			//OtRecPrev
		
			protected OtRecPrev (String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				// Nine entries, offsets 0 to 8. tipo_con and concepto are Strings at +2 and +3,
				// and the four amounts are Doubles at +5 to +8.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_recursos_prev","",true), new ExchangeVariable_Long("id_ot","",true), new ExchangeVariable_String("tipo_con","",true), new ExchangeVariable_String("concepto","",true), new ExchangeVariable_String("cod_concepto",""), new ExchangeVariable_Double("unidades",""), new ExchangeVariable_Double("num_horas",""), new ExchangeVariable_Double("imp_uni",""), new ExchangeVariable_Double("imp_total","") };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}
			
			public OtRecPrev()
			{
				this("OtRecPrev",true,false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			
			//ListaOtRecPrev.OtRecPrev.idRecursosPrev
			
			public void setIdRecursosPrev (Long myIdRecursosPrev) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 0], myIdRecursosPrev);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			
			//ListaOtRecPrev.OtRecPrev.idOt
			
			public void setIdOt (Long myIdOt) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 1], myIdOt);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			
			
			//ListaOtRecPrev.OtRecPrev.tipoCon
			
			public void setTipoCon (String myTipoCon) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 2], myTipoCon);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			
			
			//ListaOtRecPrev.OtRecPrev.concepto
			
			public void setConcepto (String myConcepto) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 3], myConcepto);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			
			
			//ListaOtRecPrev.OtRecPrev.codConcepto
			
			public void setCodConcepto (String myCodConcepto) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 4], myCodConcepto);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
			
			
			//ListaOtRecPrev.OtRecPrev.unidades
			
			public void setUnidades (Double myUnidades) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 5], myUnidades);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 5]);
			}
			
			
			//ListaOtRecPrev.OtRecPrev.numHoras
			
			public void setNumHoras (Double myNumHoras) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 6], myNumHoras);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 6]);
			}
			
			
			//ListaOtRecPrev.OtRecPrev.impUni
			
			public void setImpUni (Double myImpUni) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 7], myImpUni);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 7]);
			}
			
			
			//ListaOtRecPrev.OtRecPrev.impTotal
			
			public void setImpTotal (Double myImpTotal) throws InvalidResult
			{
				// imp_total is stored as passed. Nothing here derives it from imp_uni, unidades or
				// num_horas, so keeping them consistent is up to the caller.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 8], myImpTotal);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 8]);
			}
			
		} // ListaOtRecPrev.OtRecPrev
		
	} // ListaOtRecPrev
	
	
}
