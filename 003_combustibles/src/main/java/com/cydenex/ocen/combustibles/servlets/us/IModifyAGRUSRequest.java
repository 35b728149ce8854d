/*
 * Defines the layout of a request as nested exchange structures and gives typed read access to it.
 * A root structure named modifyAGR_US holds four scalar fields and two lists. The first list,
 * us_list, holds unidad_suministro entries and the second, destinatarios_list, holds destinatario
 * entries; both are read by count and index. Each structure registers its field and child
 * definitions in its constructor and keeps the start index that the append call returns. Each
 * getter adds a fixed offset to that start, reads the value and casts it, so the order of each
 * definition array is the contract the getters depend on.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IModifyAGRUSRequest extends Request, IValidable {

	public UsList getUsList() throws InvalidRequest;

	public DestinatariosList getDestinatariosList() throws InvalidRequest;

	public long getIdAGRUS() throws InvalidRequest;

	public String getNombreAgrupacion() throws InvalidRequest;

	public long getCdgMinimo() throws InvalidRequest;

	public long getCdgMaximo() throws InvalidRequest;

	/**
	 * Root structure of the request; its getters have the same signatures as the interface methods
	 * above, though the class itself only extends ExchangeStructure.
	 */
	public static class __ModifyAGRUS__ extends ExchangeStructure {

		/**
		 * Start index returned by appendSimpleDefinitions; the four scalar getters read this value
		 * plus 0 to 3.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Start index of the child definitions: +0 is UsList and +1 is DestinatariosList, matching
		 * the order in which they are appended.
		 */
		private int nInitialComplexDefinition;

		protected __ModifyAGRUS__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// This local array shadows the inherited simpleDefinitions field only inside the
			// constructor; the getters index the inherited field from nInitialSimpleDefinition,
			// with idAGR_US at 0, nombre_agrupacion at 1, cdg_minimo at 2 and cdg_maximo at 3.
			ExchangeVariable simpleDefinitions[] = {
					new ExchangeVariable_Long("idAGR_US", "Id de la agrupacion", true),
					new ExchangeVariable_String("nombre_agrupacion", "Nombre de la agrupacion", true),
					new ExchangeVariable_Long("cdg_minimo","Valor cdg minimo"),
					new ExchangeVariable_Long("cdg_maximo", "Valor cdg maximo")};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure complexDefinitions[] = {new UsList(),new DestinatariosList()	};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * The this(...) call must come first in Java, so the arranger is installed only after
		 * every definition has been appended.
		 */
		public __ModifyAGRUS__() {
			this("modifyAGR_US", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public UsList getUsList() throws InvalidRequest {
			// Takes instance 0 of the child at slot nInitialComplexDefinition;
			// getDestinatariosList reads the next slot.
			return (UsList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public DestinatariosList getDestinatariosList() throws InvalidRequest {
			return (DestinatariosList) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}

		public long getIdAGRUS() throws InvalidRequest{
			// Passes true, as every getter in this file that returns a primitive long does; the
			// Long cast is auto-unboxed, so a null value would throw NullPointerException rather
			// than be returned.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true);
		}

		public String getNombreAgrupacion() throws InvalidRequest{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public long getCdgMinimo() throws InvalidRequest{
			// Offset 2 is cdg_minimo; inserting a definition ahead of it in the constructor array
			// would make this read a different field.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true);
		}

		public long getCdgMaximo() throws InvalidRequest{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true);
		}
	}

	/**
	 * It is not marked static, but a class nested in an interface is implicitly public and static,
	 * so __ModifyAGRUS__ can create it without an enclosing instance.
	 */
	public class UsList extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected UsList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// There is a single child definition, so both accessors below read slot
			// nInitialComplexDefinition + 0.
			ExchangeStructure complexDefinitions[] = { new UnidadSuministro() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public UsList() {
			this("us_list", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Pairs with getUnidadSuministro, which reads instance n of the same slot.
		 */
		public int getUnidadSuministroCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0)
					.readInstanceCount();
		}

		public UnidadSuministro getUnidadSuministro(int n) throws InvalidRequest {
			return (UnidadSuministro) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(n);
		}

		public static class UnidadSuministro extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected UnidadSuministro(String strName,
					boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Offsets follow this array: idUS at 0, codigo at 1, delete_us at 2.
				ExchangeVariable simpleDefinitions[] = {
						new ExchangeVariable_Long("idUS", "Id de la unidad de suministro"),
						new ExchangeVariable_String("codigo", "Codigo de la unidad de suministro que se une a la agrupación"),
						new ExchangeVariable_Long("delete_us", "Campo que indica si hay que quitarla de la agrupacion")};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public UnidadSuministro() {
				this("unidad_suministro", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public long getIdUS() throws InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 0], true);
			}

			public String getCodigo() throws InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public long getDeleteUs() throws InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 2], true);
			}
		}
	}

	/**
	 * Also implicitly static; it has the same shape as UsList, with destinatario entries in place
	 * of unidad_suministro.
	 */
	public class DestinatariosList extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected DestinatariosList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = { new Destinatario() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public DestinatariosList() {
			this("destinatarios_list", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getDestinatarioCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Destinatario getDestinatario(int n) throws InvalidRequest {
			return (Destinatario) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(n);
		}

		public static class Destinatario extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected Destinatario(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// There are eight fields at offsets 0 to 7 in this order, and the getters below
				// use those offsets; direccion_destinatario, at offset 2, is the only one created
				// with an extra true argument.
				ExchangeVariable simpleDefinitions[] = {
						new ExchangeVariable_Long("n_sumin_mail", "Numero de destinatario"),
						new ExchangeVariable_String("nombre_destinatario", "Nombre del destinatario del informe"),
						new ExchangeVariable_String("direccion_destinatario", "Dirección de correo", true),
						new ExchangeVariable_Long("programacion", "Informe de programacion"),
						new ExchangeVariable_Long("nominacion", "Informe de nominacion"),
						new ExchangeVariable_Long("delete_destin", "Nos indica si hay que quitarlo de la agrupacion"),
						new ExchangeVariable_Long("n_sumin", "Suministrador"),
						new ExchangeVariable_Long("n_unidad_sumin_agrup", "N_UNIDAD_SUMIN_AGRUP")
						};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Destinatario() {
				this("destinatario", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public long getNSuminMail() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true);
			}

			public String getNombreDestinatario() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public String getDireccionDestinatario() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public long getProgramacion() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true);
			}

			public long getNominacion() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], true);
			}
			
			public long getDeleteDestin() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], true);
			}

			public long getNSumin() throws InvalidRequest{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], true);
			}

			/**
			 * Unlike the other numeric getters here, this returns a boxed Long read with false, so
			 * nothing is unboxed and a null from the reader would be passed back as is.
			 */
			public Long getNUnidadSuminAgrup() throws InvalidRequest{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}

		}
	}

}
