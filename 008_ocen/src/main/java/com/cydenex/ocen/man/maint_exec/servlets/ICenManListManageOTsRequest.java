/*
 * Describes the shape of a request as a tree of nested ExchangeStructure3 subclasses, and gives
 * typed read access to it. The request holds a list of "ot" entries, each with 28 text or Long
 * fields and six optional groups, several of which wrap a further repeatable element. Each
 * protected constructor passes its field and child definitions to appendSimpleDefinitions or
 * appendComplexDefinitions and keeps the base index returned. Each getter then reads by that base
 * plus a fixed position. Reads go down the tree: getOtCount and getOt at the root, then the Ot
 * getters, then a wrapper's count and indexed getter. Each existsX method turns an InvalidRequest
 * from its getter into false, so callers can probe without handling that exception.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * The request type joins Request and IValidable with three accessors over the list of Ot entries.
 * The nested classes below have methods with the same signatures and build the definition tree
 * those reads walk.
 */
public interface ICenManListManageOTsRequest extends Request, IValidable
{
	/**
	 * Callers pair this with getOt, passing indices from 0 up to the returned count minus one.
	 */
	int getOtCount() throws InvalidRequest;
	Ot getOt(int nIndex) throws InvalidRequest;
	/**
	 * Declared without a throws clause. The nested root's version reports false both for a zero
	 * count and when the count lookup throws InvalidRequest.
	 */
	boolean existsOt();
	
	/**
	 * Root structure named "CenManListManageOTs". Its public constructor passes false for both
	 * flags, and its only complex child is the repeatable Ot definition.
	 */
	class __CenManListManageOTs__ extends ExchangeStructure3
	{
		/**
		 * Base index returned by appendComplexDefinitions. The Ot definition sits at this base
		 * plus 0, which getOtCount and getOt both read.
		 */
		private int nInitialComplexDefinition;	
		/**
		 * Static, so one Session is shared by every instance of this class. A call to writeSession
		 * on any instance replaces it for all. The anonymous subclass overrides initialValue to
		 * return a new Session.
		 */
		static Session SESSION = new Session() { protected Session initialValue() {return new Session();} };	
		/**
		 * Builds the definitions only and installs no arranger. Passing a new Ot as the template
		 * makes Ot's constructor run, which in turn builds Permisos, Operaciones and the rest, so
		 * the whole nested definition tree is created for each root.
		 */
		protected __CenManListManageOTs__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// The array's order fixes the offsets the getters add to the base. With one entry, Ot
			// is at offset 0.
			ExchangeStructure[] arrComplexDefinitions = {new Ot()};
			nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
		}
		public __CenManListManageOTs__()
		{
			// The delegating call must come first in Java, so the StructureArrangerNudeImpl2 is
			// bound to this instance only after all definitions exist. The same two-step pattern
			// repeats in every public constructor below.
			this("CenManListManageOTs", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * Package-private pair over the shared static field. A value written through one instance
		 * is what readSession returns on every instance, including roots built later.
		 */
		void writeSession(Session s){
			SESSION = s;
		}
		Session readSession(){
			return SESSION;
		}
		public int getOtCount() throws InvalidRequest
		{
			// Any InvalidRequest from the lookup or the count propagates to the caller.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		public Ot getOt(int nIndex) throws InvalidRequest
		{
			// Takes instance nIndex of the repeatable Ot definition and casts it to Ot. Valid
			// indices run from 0 to getOtCount() minus one.
			return (Ot)(Ot)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}
		public boolean existsOt()
		{
			// Example: a request with three ot entries gives a count of 3 and true. No entries, or
			// an InvalidRequest from the lookup, gives false.
			try
			{
				return (getOtCount() > 0);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
	}
	/**
	 * A single OT entry. Its public constructor marks it repeatable, which is why the root reaches
	 * it by count and index rather than through a single getter.
	 */
	class Ot extends ExchangeStructure3
	{
		/**
		 * Base index for the 28 simple fields registered in the constructor. Every field getter
		 * adds its fixed offset to it.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Base index for the six complex children, kept separately from the simple base because
		 * each append call returns its own.
		 */
		private int nInitialComplexDefinition;	
		protected Ot(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// The position in this array is the offset each getter adds to
			// nInitialSimpleDefinition: accion is 0, fecha_fin is 15, aplica_lista_descargo is 16
			// and cod_etiqueta is 27. Inserting, removing or reordering an entry shifts every
			// later offset, so the matching getters must change with it.
			ExchangeVariable[] arrSimpleDefinitions = {
				new ExchangeVariable_String("accion", "C\u00c3\u00b3digo de la acci\u00c3\u00b3n que se quiere realizar"),
				new ExchangeVariable_String("numero_ot", "N\u00c3\u00bamero de la OT"),
				new ExchangeVariable_String("central", "C\u00c3\u00b3digo de la central a la que pertenece la OT"),
				new ExchangeVariable_String("equipo", "C\u00c3\u00b3digo del equipo sobre el que se debe crear la OT cod fisico"),
				new ExchangeVariable_String("ub_tecnica", "C\u00c3\u00b3digo de la ubicacion t\u00c3\u00a9cnica -cod funcional-"),
				new ExchangeVariable_String("descripcion_trabajos", "Descripci\u00c3\u00b3n de los trabajos a realizar en la OT"),
				new ExchangeVariable_String("descripcion_trabajos_gf", "Descripci\u00c3\u00b3n avanzada"),
				new ExchangeVariable_String("solicitante", "C\u00c3\u00b3digo de usuario de la persona que solicit\u00c3\u00b3 la OT"),
				new ExchangeVariable_String("tipo_trabajo", "C\u00c3\u00b3digo del tipo de trabajo de la OT"),
				new ExchangeVariable_String("supervisor", "C\u00c3\u00b3digo de usuario de la persona que ser\u00c3\u0192\u00c2\u00a1 el supervisor de la OT"),
				new ExchangeVariable_String("grupo_planificador", "C\u00c3\u00b3digo correspondiente al servicio de ejecuci\u00c3\u00b3n de la OT"),
				new ExchangeVariable_String("prioridad", "C\u00c3\u00b3digo de la prioridad de la OT"),
				new ExchangeVariable_String("estado_ot", "Se indica el C\u00c3\u00b3digo del estado de la OT"),
				new ExchangeVariable_String("fecha_generacion", "Fecha de generaci\u00c3\u00b3n con formato DD/MM/AAAA HH24:MM"),
				new ExchangeVariable_String("fecha_inicio", "Fecha inicio planificada con formato DD/MM/AAAA HH24:MM"),
				new ExchangeVariable_String("fecha_fin", "Fecha fin planificada con formato DD/MM/AAAA HH24:MM"),
				new ExchangeVariable_Long("aplica_lista_descargo", ""),
				new ExchangeVariable_String("recurso_preventivo", "Se indica un 1 si se requiere recurso preventivo o un 0 si no lo requiere"),
				new ExchangeVariable_String("com", "Valor del COM aplicable a la OT, pudiendo tener como valor un 0,1,2 o 3"),
				new ExchangeVariable_String("com_sap", "Si Permiso COM est\u00c3\u00a1 vac\u00c3\u00ado, este campo llevar\u00c3\u00a1 el valor \u00e2\u20ac\u02dc1\u00e2\u20ac\u2122y se pondr\u00c3\u00a1 tambi\u00c3\u00a9n valor \u00e2\u20ac\u02dc1\u00e2\u20ac\u2122 en permiso COM. Si no, este campo ir\u00c3\u00a1 vac\u00c3\u00ado. Alfanum\u00c3\u00a9rico de una posici\u00c3\u00b3n."),
				new ExchangeVariable_String("tipo_ptr", "Tipo de permiso radiol\u00c3\u00b3gico aplicable, pudiendo tener como valor un 'VBPR' o un 'PTR'"),
				new ExchangeVariable_String("cubiculo", "C\u00c3\u00b3digo del cub\u00c3\u00adculo"),
				new ExchangeVariable_String("numero_ptr", "C\u00c3\u00b3digo del PTR asociado a la OT"),
				new ExchangeVariable_String("usuario_pr", "C\u00c3\u00b3digo de usuario de la persona que ejercer\u00c3\u00a1 de prevenci\u00c3\u00b3n radiol\u00c3\u00b3gica"),
				new ExchangeVariable_String("componente_critico", "Se indica 1 si es componente cr\u00c3\u00adtico o 0 si no lo es"),
				new ExchangeVariable_String("subrev", "Campo de texto Subrevision"),
				new ExchangeVariable_String("denominacion", "Denominacion"),
				new ExchangeVariable_String("cod_etiqueta", "C\u00c3\u00b3digo de la etiqueta")
			};
			// Appended before the complex definitions. Each getter below pairs with the base it
			// was written for: simple fields with this one, groups with nInitialComplexDefinition.
			nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
			// Six complex children at offsets 0 to 5 in this order: Permisos, Operaciones,
			// Documentos, PuntosMedida, InformeTecnico and ListadoDescargos. Each one's public
			// constructor passes false as the repeatable flag, and the getters below read instance
			// index 0 of each.
			ExchangeStructure[] arrComplexDefinitions = {new Permisos(), new Operaciones(), new Documentos(), new PuntosMedida(), new InformeTecnico(), new ListadoDescargos()};
			nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
		}
		public Ot()
		{
			// Name "ot", repeatable true, mandatory false. The flags go to the base class, which
			// interprets them.
			this("ot", true, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * Offset 0 of the complex base. Only instance index 0 is read, since the group is a single
		 * wrapper and its permits are the repeatable children inside it.
		 */
		public Permisos getPermisos() throws InvalidRequest
		{
			return (Permisos)(Permisos)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		/**
		 * Unlike the count-based checks on list wrappers, this tests the returned instance for
		 * null. A null result and an InvalidRequest both give false.
		 */
		public boolean existsPermisos()
		{
			try
			{
				return (getPermisos() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public Operaciones getOperaciones() throws InvalidRequest
		{
			// Offset 1 of the complex base, matching the second entry of the complex array in the
			// constructor.
			return (Operaciones)(Operaciones)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}
		public boolean existsOperaciones()
		{
			try
			{
				return (getOperaciones() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public Documentos getDocumentos() throws InvalidRequest
		{
			// Offset 2, the Documentos slot. Moving Documentos in the constructor's array would
			// make this cast fail or read the wrong group.
			return (Documentos)(Documentos)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
		}
		public boolean existsDocumentos()
		{
			try
			{
				return (getDocumentos() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public PuntosMedida getPuntosMedida() throws InvalidRequest
		{
			// Offset 3, the PuntosMedida slot.
			return (PuntosMedida)(PuntosMedida)readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);
		}
		public boolean existsPuntosMedida()
		{
			try
			{
				return (getPuntosMedida() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public InformeTecnico getInformeTecnico() throws InvalidRequest
		{
			// Offset 4, the InformeTecnico slot, whose Componente entries carry their own nested
			// Acciones group.
			return (InformeTecnico)(InformeTecnico)readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0);
		}
		public boolean existsInformeTecnico()
		{
			try
			{
				return (getInformeTecnico() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public ListadoDescargos getListadoDescargos() throws InvalidRequest
		{
			// Offset 5, the last complex slot. ListadoDescargos holds a multi-valued simple field
			// rather than a repeatable nested element.
			return (ListadoDescargos)(ListadoDescargos)readFinalStructureForRead(nInitialComplexDefinition + 5).readInstance(0);
		}
		public boolean existsListadoDescargos()
		{
			try
			{
				return (getListadoDescargos() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getAccion() throws InvalidRequest
		{
			// Passes the definition at base plus 0 to readFieldValue and casts the result to
			// String. The cast matches the ExchangeVariable_String declared at that position, so
			// changing a declared type means changing the cast too.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public boolean existsAccion()
		{
			// Only a non-null value gives true. An absent value returning null, or an
			// InvalidRequest, gives false.
			try
			{
				return (getAccion() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getNumeroOt() throws InvalidRequest
		{
			// numero_ot at offset 1. The value is returned as text, and no numeric parsing happens
			// here.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		public boolean existsNumeroOt()
		{
			try
			{
				return (getNumeroOt() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getCentral() throws InvalidRequest
		{
			// central at offset 2.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		public boolean existsCentral()
		{
			try
			{
				return (getCentral() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getEquipo() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		public boolean existsEquipo()
		{
			try
			{
				return (getEquipo() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getUbTecnica() throws InvalidRequest
		{
			// ub_tecnica at offset 4.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
		public boolean existsUbTecnica()
		{
			try
			{
				return (getUbTecnica() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getDescripcionTrabajos() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}
		public boolean existsDescripcionTrabajos()
		{
			try
			{
				return (getDescripcionTrabajos() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getDescripcionTrabajosGf() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}
		public boolean existsDescripcionTrabajosGf()
		{
			try
			{
				return (getDescripcionTrabajosGf() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		/**
		 * solicitante at offset 7.
		 */
		public String getSolicitante() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}
		public boolean existsSolicitante()
		{
			try
			{
				return (getSolicitante() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getTipoTrabajo() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}
		public boolean existsTipoTrabajo()
		{
			try
			{
				return (getTipoTrabajo() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getSupervisor() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}
		public boolean existsSupervisor()
		{
			try
			{
				return (getSupervisor() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getGrupoPlanificador() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}
		public boolean existsGrupoPlanificador()
		{
			try
			{
				return (getGrupoPlanificador() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getPrioridad() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
		}
		public boolean existsPrioridad()
		{
			try
			{
				return (getPrioridad() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getEstadoOt() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
		}
		public boolean existsEstadoOt()
		{
			try
			{
				return (getEstadoOt() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getFechaGeneracion() throws InvalidRequest
		{
			// fecha_generacion at offset 13. It is returned as the raw String, and no date parsing
			// or format check is done by this getter.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
		}
		public boolean existsFechaGeneracion()
		{
			try
			{
				return (getFechaGeneracion() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getFechaInicio() throws InvalidRequest
		{
			// fecha_inicio at offset 14. Like fecha_fin, it stays a plain String, so any ordering
			// check between the two dates happens elsewhere.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
		}
		public boolean existsFechaInicio()
		{
			try
			{
				return (getFechaInicio() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getFechaFin() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
		}
		public boolean existsFechaFin()
		{
			try
			{
				return (getFechaFin() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public Long getAplicaListaDescargo() throws InvalidRequest
		{
			// The only Long field in Ot, at offset 16, declared with ExchangeVariable_Long. The
			// cast here must stay Long to match.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
		}
		public boolean existsAplicaListaDescargo()
		{
			try
			{
				return (getAplicaListaDescargo() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getRecursoPreventivo() throws InvalidRequest
		{
			// recurso_preventivo at offset 17, read as a String even though it holds a flag-like
			// value.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
		}
		public boolean existsRecursoPreventivo()
		{
			try
			{
				return (getRecursoPreventivo() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getCom() throws InvalidRequest
		{
			// com at offset 18, kept as a String rather than a number. No range check is applied
			// here.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
		}
		public boolean existsCom()
		{
			try
			{
				return (getCom() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getComSap() throws InvalidRequest
		{
			// com_sap at offset 19, directly after com.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
		}
		public boolean existsComSap()
		{
			try
			{
				return (getComSap() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getTipoPtr() throws InvalidRequest
		{
			// tipo_ptr at offset 20. The value is returned as sent, with no check against a set of
			// allowed codes.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
		}
		public boolean existsTipoPtr()
		{
			try
			{
				return (getTipoPtr() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getCubiculo() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
		}
		public boolean existsCubiculo()
		{
			try
			{
				return (getCubiculo() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getNumeroPtr() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false);
		}
		public boolean existsNumeroPtr()
		{
			try
			{
				return (getNumeroPtr() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getUsuarioPr() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23], false);
		}
		public boolean existsUsuarioPr()
		{
			try
			{
				return (getUsuarioPr() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getComponenteCritico() throws InvalidRequest
		{
			// componente_critico at offset 24, read as a String like the other flag-style fields.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 24], false);
		}
		public boolean existsComponenteCritico()
		{
			try
			{
				return (getComponenteCritico() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getSubrev() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 25], false);
		}
		public boolean existsSubrev()
		{
			try
			{
				return (getSubrev() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getDenominacion() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 26], false);
		}
		public boolean existsDenominacion()
		{
			try
			{
				return (getDenominacion() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		public String getCodEtiqueta() throws InvalidRequest
		{
			// Offset 27, the last simple field in Ot. A new field appended to the array would take
			// offset 28.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 27], false);
		}
		public boolean existsCodEtiqueta()
		{
			try
			{
				return (getCodEtiqueta() != null);
			}
			catch(InvalidRequest e)
			{
				return false;
			}
		}
		/**
		 * Non-repeatable wrapper named "permisos" whose only child is the repeatable Permiso.
		 * Reading the permits therefore takes getPermisos(), then getPermisoCount() and
		 * getPermiso(i).
		 */
		public static class Permisos extends ExchangeStructure3
		{
			private int nInitialComplexDefinition;	
			protected Permisos(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] arrComplexDefinitions = {new Permiso()};
				nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
			}
			public Permisos()
			{
				this("permisos", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			public int getPermisoCount() throws InvalidRequest
			{
				// Count of Permiso instances at complex offset 0 of this wrapper.
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			public Permiso getPermiso(int nIndex) throws InvalidRequest
			{
				// Valid indices run from 0 to getPermisoCount() minus one.
				return (Permiso)(Permiso)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}
			public boolean existsPermiso()
			{
				try
				{
					// False both for zero permits and for an InvalidRequest during the count.
					return (getPermisoCount() > 0);
				}
				catch(InvalidRequest e)
				{
					return false;
				}
			}
			/**
			 * A single permit entry, repeatable, with one String field "codigo" at simple offset
			 * 0.
			 */
			public static class Permiso extends ExchangeStructure3
			{
				private int nInitialSimpleDefinition;	
				protected Permiso(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable[] arrSimpleDefinitions = {
						new ExchangeVariable_String("codigo", "ID del tipo de permiso requerido")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
				}
				public Permiso()
				{
					this("permiso", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				public String getCodigo() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				public boolean existsCodigo()
				{
					try
					{
						return (getCodigo() != null);
					}
					catch(InvalidRequest e)
					{
						return false;
					}
				}
			}
		}
		/**
		 * Wrapper named "operaciones" around the repeatable Operacion, reached through
		 * getOperacionCount and getOperacion(i).
		 */
		public static class Operaciones extends ExchangeStructure3
		{
			private int nInitialComplexDefinition;	
			protected Operaciones(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] arrComplexDefinitions = {new Operacion()};
				nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
			}
			public Operaciones()
			{
				this("operaciones", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			public int getOperacionCount() throws InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			public Operacion getOperacion(int nIndex) throws InvalidRequest
			{
				// Casts instance nIndex of the Operacion definition. Indices follow the count
				// returned just above.
				return (Operacion)(Operacion)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}
			public boolean existsOperacion()
			{
				try
				{
					return (getOperacionCount() > 0);
				}
				catch(InvalidRequest e)
				{
					return false;
				}
			}
			/**
			 * One operation, with four String fields at offsets 0 to 3: codigo, descripcion,
			 * puesto_trabajo and externo.
			 */
			public static class Operacion extends ExchangeStructure3
			{
				private int nInitialSimpleDefinition;	
				protected Operacion(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable[] arrSimpleDefinitions = {
						new ExchangeVariable_String("codigo", "C\u00c3\u00b3digo de la operaci\u00c3\u00b3n incluida en al OT"),
						new ExchangeVariable_String("descripcion", "Descripci\u00c3\u00b3n de la operaci\u00c3\u00b3n"),
						new ExchangeVariable_String("puesto_trabajo", "C\u00c3\u00b3digo del puesto de trabajo de la operaci\u00c3\u00b3n"),
						new ExchangeVariable_String("externo", "Se indica un 1 si el ejecutor externo o un 0 si no lo es")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
				}
				public Operacion()
				{
					this("operacion", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				public String getCodigo() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				public boolean existsCodigo()
				{
					try
					{
						return (getCodigo() != null);
					}
					catch(InvalidRequest e)
					{
						return false;
					}
				}
				public String getDescripcion() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				public boolean existsDescripcion()
				{
					try
					{
						return (getDescripcion() != null);
					}
					catch(InvalidRequest e)
					{
						return false;
					}
				}
				public String getPuestoTrabajo() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
				public boolean existsPuestoTrabajo()
				{
					try
					{
						return (getPuestoTrabajo() != null);
					}
					catch(InvalidRequest e)
					{
						return false;
					}
				}
				public String getExterno() throws InvalidRequest
				{
					// externo at offset 3, kept as a String. The caller compares its text, since
					// nothing here converts it to a boolean.
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
				public boolean existsExterno()
				{
					try
					{
						return (getExterno() != null);
					}
					catch(InvalidRequest e)
					{
						return false;
					}
				}
			}
		}
		/**
		 * Wrapper named "documentos" whose only child is the repeatable Documento.
		 */
		public static class Documentos extends ExchangeStructure3
		{
			private int nInitialComplexDefinition;	
			protected Documentos(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] arrComplexDefinitions = {new Documento()};
				nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
			}
			public Documentos()
			{
				this("documentos", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			public int getDocumentoCount() throws InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			public Documento getDocumento(int nIndex) throws InvalidRequest
			{
				return (Documento)(Documento)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}
			public boolean existsDocumento()
			{
				try
				{
					return (getDocumentoCount() > 0);
				}
				catch(InvalidRequest e)
				{
					return false;
				}
			}
			/**
			 * One document, with two String fields: codigo_sap at offset 0 and codigos at offset
			 * 1.
			 */
			public static class Documento extends ExchangeStructure3
			{
				private int nInitialSimpleDefinition;	
				protected Documento(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable[] arrSimpleDefinitions = {
						new ExchangeVariable_String("codigo_sap", "Nombre exacto del documento que se va a enviar a Digitalizaci\u00c3\u00b3n"),
						new ExchangeVariable_String("codigos", "IDs de los informes que se van a enviar a Digitalizaci\u00c3\u00b3n")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
				}
				public Documento()
				{
					this("documento", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				public String getCodigoSap() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				public boolean existsCodigoSap()
				{
					try
					{
						return (getCodigoSap() != null);
					}
					catch(InvalidRequest e)
					{
						return false;
					}
				}
				public String getCodigos() throws InvalidRequest
				{
					// codigos is a single String. Any list inside it is not split by this getter.
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				public boolean existsCodigos()
				{
					try
					{
						return (getCodigos() != null);
					}
					catch(InvalidRequest e)
					{
						return false;
					}
				}
			}
		}
		/**
		 * Wrapper named "puntos_medida" around the repeatable Punto.
		 */
		public static class PuntosMedida extends ExchangeStructure3
		{
			private int nInitialComplexDefinition;	
			protected PuntosMedida(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] arrComplexDefinitions = {new Punto()};
				nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
			}
			public PuntosMedida()
			{
				this("puntos_medida", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			public int getPuntoCount() throws InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			public Punto getPunto(int nIndex) throws InvalidRequest
			{
				return (Punto)(Punto)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}
			public boolean existsPunto()
			{
				try
				{
					return (getPuntoCount() > 0);
				}
				catch(InvalidRequest e)
				{
					return false;
				}
			}
			/**
			 * One measuring point with mixed field types. punto_med at 0 is a Long; val_teorico at
			 * 3, lim_sup at 6 and lim_inf at 7 are Doubles; pos, nombre, val_teorico_txt and
			 * unidad are Strings.
			 */
			public static class Punto extends ExchangeStructure3
			{
				private int nInitialSimpleDefinition;	
				protected Punto(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					// The wrapper type chosen for each entry decides which cast its getter uses.
					// Long, Double and String must stay aligned with the getters at the same
					// offsets.
					ExchangeVariable[] arrSimpleDefinitions = {
						new ExchangeVariable_Long("punto_med", ""),
						new ExchangeVariable_String("pos", ""),
						new ExchangeVariable_String("nombre", ""),
						new ExchangeVariable_Double("val_teorico", ""),
						new ExchangeVariable_String("val_teorico_txt", ""),
						new ExchangeVariable_String("unidad", ""),
						new ExchangeVariable_Double("lim_sup", ""),
						new ExchangeVariable_Double("lim_inf", "")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
				}
				public Punto()
				{
					this("punto", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				public Long getPuntoMed() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				public boolean existsPuntoMed()
				{
					try
					{
						return (getPuntoMed() != null);
					}
					catch(InvalidRequest e)
					{
						return false;
					}
				}
				public String getPos() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				public boolean existsPos()
				{
					try
					{
						return (getPos() != null);
					}
					catch(InvalidRequest e)
					{
						return false;
					}
				}
				public String getNombre() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
				public boolean existsNombre()
				{
					try
					{
						return (getNombre() != null);
					}
					catch(InvalidRequest e)
					{
						return false;
					}
				}
				public Double getValTeorico() throws InvalidRequest
				{
					// Double at offset 3. The cast would fail if the definition at that position
					// were changed to another type.
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
				public boolean existsValTeorico()
				{
					try
					{
						return (getValTeorico() != null);
					}
					catch(InvalidRequest e)
					{
						return false;
					}
				}
				public String getValTeoricoTxt() throws InvalidRequest
				{
					// Text form at offset 4, a separate field from the Double at offset 3. Neither
					// getter derives one value from the other.
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}
				public boolean existsValTeoricoTxt()
				{
					try
					{
						return (getValTeoricoTxt() != null);
					}
					catch(InvalidRequest e)
					{
						return false;
					}
				}
				public String getUnidad() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}
				public boolean existsUnidad()
				{
					try
					{
						return (getUnidad() != null);
					}
					catch(InvalidRequest e)
					{
						return false;
					}
				}
				public Double getLimSup() throws InvalidRequest
				{
					// Upper limit at offset 6. This getter does not check it against lim_inf.
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				}
				public boolean existsLimSup()
				{
					try
					{
						return (getLimSup() != null);
					}
					catch(InvalidRequest e)
					{
						return false;
					}
				}
				public Double getLimInf() throws InvalidRequest
				{
					// Lower limit at offset 7, the last field of Punto.
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				}
				public boolean existsLimInf()
				{
					try
					{
						return (getLimInf() != null);
					}
					catch(InvalidRequest e)
					{
						return false;
					}
				}
			}
		}
		/**
		 * Wrapper named "informe_tecnico" around the repeatable Componente, which nests one level
		 * further.
		 */
		public static class InformeTecnico extends ExchangeStructure3
		{
			private int nInitialComplexDefinition;	
			protected InformeTecnico(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] arrComplexDefinitions = {new Componente()};
				nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
			}
			public InformeTecnico()
			{
				this("informe_tecnico", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			public int getComponenteCount() throws InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			public Componente getComponente(int nIndex) throws InvalidRequest
			{
				return (Componente)(Componente)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}
			public boolean existsComponente()
			{
				try
				{
					return (getComponenteCount() > 0);
				}
				catch(InvalidRequest e)
				{
					return false;
				}
			}
			/**
			 * The only nested element with both simple fields and a complex child. It has
			 * num_componente (Long) and texto_comp (String), plus an Acciones group.
			 */
			public static class Componente extends ExchangeStructure3
			{
				private int nInitialSimpleDefinition;	
				private int nInitialComplexDefinition;	
				protected Componente(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable[] arrSimpleDefinitions = {
						new ExchangeVariable_Long("num_componente", ""),
						new ExchangeVariable_String("texto_comp", "")
					};
					// As in Ot, each append returns its own base. The simple getters use
					// nInitialSimpleDefinition and getAcciones uses nInitialComplexDefinition.
					nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
					ExchangeStructure[] arrComplexDefinitions = {new Acciones()};
					nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
				}
				public Componente()
				{
					this("componente", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				public Acciones getAcciones() throws InvalidRequest
				{
					// Acciones is at complex offset 0 of this Componente. Reaching one Accion
					// takes getInformeTecnico(), getComponente(i), getAcciones() and getAccion(j).
					return (Acciones)(Acciones)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
				}
				public boolean existsAcciones()
				{
					try
					{
						return (getAcciones() != null);
					}
					catch(InvalidRequest e)
					{
						return false;
					}
				}
				public Long getNumComponente() throws InvalidRequest
				{
					// Long at simple offset 0, matching the ExchangeVariable_Long declared first
					// in the constructor.
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				public boolean existsNumComponente()
				{
					try
					{
						return (getNumComponente() != null);
					}
					catch(InvalidRequest e)
					{
						return false;
					}
				}
				public String getTextoComp() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				public boolean existsTextoComp()
				{
					try
					{
						return (getTextoComp() != null);
					}
					catch(InvalidRequest e)
					{
						return false;
					}
				}
				/**
				 * Non-repeatable wrapper named "acciones" around the repeatable Accion.
				 */
				public static class Acciones extends ExchangeStructure3
				{
					private int nInitialComplexDefinition;	
					protected Acciones(String strName, boolean bRepeatable, boolean bMandatory)
					{
						super(strName, bRepeatable, bMandatory);
						ExchangeStructure[] arrComplexDefinitions = {new Accion()};
						nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
					}
					public Acciones()
					{
						this("acciones", false, false);
						writeArranger(new StructureArrangerNudeImpl2(this));
					}
					public int getAccionCount() throws InvalidRequest
					{
						return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
					}
					public Accion getAccion(int nIndex) throws InvalidRequest
					{
						return (Accion)(Accion)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
					}
					/**
					 * Count-based check, unlike Ot.existsAccion, which tests the String field
					 * accion. The names match, but the two read different things.
					 */
					public boolean existsAccion()
					{
						try
						{
							return (getAccionCount() > 0);
						}
						catch(InvalidRequest e)
						{
							return false;
						}
					}
					/**
					 * One action, with num_accion (Long) at offset 0 and texto_accion (String) at
					 * offset 1.
					 */
					public static class Accion extends ExchangeStructure3
					{
						private int nInitialSimpleDefinition;	
						protected Accion(String strName, boolean bRepeatable, boolean bMandatory)
						{
							super(strName, bRepeatable, bMandatory);
							ExchangeVariable[] arrSimpleDefinitions = {
								new ExchangeVariable_Long("num_accion", ""),
								new ExchangeVariable_String("texto_accion", "")
							};
							nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
						}
						public Accion()
						{
							this("accion", true, false);
							writeArranger(new StructureArrangerNudeImpl2(this));
						}
						public Long getNumAccion() throws InvalidRequest
						{
							// Long cast matching the first declared entry.
							return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
						}
						public boolean existsNumAccion()
						{
							try
							{
								return (getNumAccion() != null);
							}
							catch(InvalidRequest e)
							{
								return false;
							}
						}
						public String getTextoAccion() throws InvalidRequest
						{
							return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
						}
						public boolean existsTextoAccion()
						{
							try
							{
								return (getTextoAccion() != null);
							}
							catch(InvalidRequest e)
							{
								return false;
							}
						}
					}
				}
			}
		}
		/**
		 * The only wrapper whose content is a simple field rather than a repeatable child. The
		 * "cod_pt" definition itself holds several values.
		 */
		public static class ListadoDescargos extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;	
			protected ListadoDescargos(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] arrSimpleDefinitions = {
					new ExchangeVariable_String("cod_pt", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
			}
			public ListadoDescargos()
			{
				this("listado_descargos", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			/**
			 * The count comes straight from the definition's getValueCount, not through
			 * readFinalStructureForRead as in the other wrappers.
			 */
			public int getCodPtCount() throws InvalidRequest
			{
				return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
			}
			public String getCodPt(int nIndex) throws InvalidRequest
			{
				// Reads value nIndex of the cod_pt definition through getValueObj and casts it to
				// String. Indices run from 0 to getCodPtCount() minus one.
				return (String)simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(nIndex);
			}
			public boolean existsCodPt()
			{
				// Example: two cod_pt values give a count of 2 and true. No values, or an
				// InvalidRequest from the count, gives false.
				try
				{
					return (getCodPtCount() > 0);
				}
				catch(InvalidRequest e)
				{
					return false;
				}
			}
		}
	}
}
