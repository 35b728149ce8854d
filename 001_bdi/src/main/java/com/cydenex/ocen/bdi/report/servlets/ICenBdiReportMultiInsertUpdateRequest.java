/*
 * Gives read access to a CenBdiReportMultiInsertUpdate request. The root holds two non-repeatable
 * children: templateData, with one Long id_informe_plantilla, and templateList, which groups
 * insert, modify and delete sections. Each section holds a repeatable template element. Insert
 * templates carry fecha_inicio and cod_docum, modify templates add id_plantilla_multi and
 * optimist_lock to those, and delete templates carry only id_plantilla_multi and optimist_lock.
 * Callers walk down through the getX methods, test presence with existsX, and read repeated
 * templates by index below getTemplateCount(). Every structure finds its children at the start
 * index returned when it registered them, plus a fixed offset.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Only the root-level getters and exists checks are declared here; the sections are reached
 * through the TemplateData and TemplateList objects they return.
 */
public interface ICenBdiReportMultiInsertUpdateRequest extends Request, IValidable{

	public TemplateData getTemplateData() throws InvalidRequest ;
	public boolean existsTemplateData();

	public TemplateList getTemplateList() throws InvalidRequest ;
	public boolean existsTemplateList();

	static class __CenBdiReportMultiInsertUpdate__ extends ExchangeStructure3{

		private int nInitialComplexDefinition;
		/**
		 * SESSION belongs to this instance, so writeSession swaps only the session seen by this
		 * instance.
		 */
		Session SESSION = new Session(){
			protected Session initialValue(){return new Session();}
		};

		/**
		 * Replaces the reference held by this instance; readSession then returns exactly the
		 * argument, null included.
		 */
		void writeSession(Session session){
			SESSION = session;
		}

		Session readSession(){
			return SESSION;
		}

		protected __CenBdiReportMultiInsertUpdate__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new TemplateData(),
				new TemplateList()
			};
			// Registration order sets the offsets: TemplateData sits at start + 0 and TemplateList
			// at start + 1, so with a start of 0 they occupy slots 0 and 1.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiReportMultiInsertUpdate__(){
			this("CenBdiReportMultiInsertUpdate", false, false);
			// Only this public constructor installs the arranger; the protected one stops after
			// registering the children.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public TemplateData getTemplateData() throws InvalidRequest {
			// templateData is built with bRepeatable false, so only instance 0 is read.
			return (TemplateData) readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstance(0);
		}

		public boolean existsTemplateData(){
			// False covers two cases, a null child and an InvalidRequest thrown while reading it,
			// so a false result does not say which one happened; the other exists methods in this
			// file follow the same rule.
			try {return ((getTemplateData() != null));}
			catch (InvalidRequest ex) {return false;}
		}

		public TemplateList getTemplateList() throws InvalidRequest {
			return (TemplateList) readFinalStructureForRead(nInitialComplexDefinition + 1 ).readInstance(0);
		}

		public boolean existsTemplateList(){
			try {return ((getTemplateList() != null));}
			catch (InvalidRequest ex) {return false;}
		}
	}

	/**
	 * Holds a single Long, id_informe_plantilla, whose description links it to the
	 * CENBDT_INFORME_PLANTILLA table.
	 */
	static class TemplateData extends ExchangeStructure3{

		private int nInitialSimpleDefinition;

		protected TemplateData(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_informe_plantilla", "Cod_informe_plantilla de la tabla CENBDT_INFORME_PLANTILLA", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public TemplateData(){
			this("templateData", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public Long getIdInformePlantilla() throws InvalidRequest {
			// The cast to Long matches the ExchangeVariable_Long registered at offset 0.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public boolean existsIdInformePlantilla(){
			try {return ((getIdInformePlantilla() != null));}
			catch (InvalidRequest ex) {return false;}
		}
	}

	/**
	 * Groups the insert, modify and delete sections; each is non-repeatable and has its own getter
	 * and exists check, so each can be tested without touching the others.
	 */
	static class TemplateList extends ExchangeStructure3{

		private int nInitialComplexDefinition;

		protected TemplateList(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new Insert(),
				new Modify(),
				new Delete()
			};
			// Offsets follow this order: Insert 0, Modify 1, Delete 2; getDelete, for example,
			// reads start + 2.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public TemplateList(){
			this("templateList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public Insert getInsert() throws InvalidRequest {
			return (Insert) readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstance(0);
		}

		public boolean existsInsert(){
			try {return ((getInsert() != null));}
			catch (InvalidRequest ex) {return false;}
		}

		public Modify getModify() throws InvalidRequest {
			return (Modify) readFinalStructureForRead(nInitialComplexDefinition + 1 ).readInstance(0);
		}

		public boolean existsModify(){
			try {return ((getModify() != null));}
			catch (InvalidRequest ex) {return false;}
		}

		public Delete getDelete() throws InvalidRequest {
			return (Delete) readFinalStructureForRead(nInitialComplexDefinition + 2 ).readInstance(0);
		}

		public boolean existsDelete(){
			try {return ((getDelete() != null));}
			catch (InvalidRequest ex) {return false;}
		}

		/**
		 * Wraps a repeatable list of Insert.Template elements, which are read through
		 * getTemplateCount and getTemplate(n).
		 */
		static public class Insert extends ExchangeStructure3{

			private int nInitialComplexDefinition;

			protected Insert(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = {
					new Template()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public Insert(){
				this("insert", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public int getTemplateCount() throws InvalidRequest {
				// Returns how many template instances the slot holds, which bounds the index
				// passed to getTemplate.
				return readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstanceCount();
			}

			public Template getTemplate(int n) throws InvalidRequest {
				// n goes straight to readInstance with no range check here; loop it from 0 to
				// getTemplateCount() - 1, for example 0, 1 and 2 for a count of 3.
				return (Template) readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstance(n);
			}

			public boolean existsTemplate(){
				// Presence is tested by count > 0 rather than by null because the template slot is
				// repeatable; an InvalidRequest while counting also yields false.
				try {return ((getTemplateCount() > 0));}
				catch (InvalidRequest ex) {return false;}
			}

			static public class Template extends ExchangeStructure3{

				private int nInitialSimpleDefinition;

				protected Template(String strName, boolean bRepeatable, boolean bMandatory){
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Date("fecha_inicio", "", true),
						new ExchangeVariable_String("cod_docum", "", true)
					};
					// fecha_inicio sits at offset 0 and cod_docum at offset 1.
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Template(){
					// Built with bRepeatable true, unlike its parent, which is why Insert reads it
					// by count and index instead of reading instance 0.
					this("template", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public Date getFechaInicio() throws InvalidRequest {
					// Returns a java.util.Date; the cast relies on the ExchangeVariable_Date
					// registered at offset 0.
					return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public boolean existsFechaInicio(){
					try {return ((getFechaInicio() != null));}
					catch (InvalidRequest ex) {return false;}
				}

				public String getCodDocum() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public boolean existsCodDocum(){
					try {return ((getCodDocum() != null));}
					catch (InvalidRequest ex) {return false;}
				}
			}
		}

		/**
		 * Same shape as Insert, but its nested Template is a different class with more fields.
		 */
		static public class Modify extends ExchangeStructure3{

			private int nInitialComplexDefinition;

			protected Modify(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = {
					new Template()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public Modify(){
				this("modify", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public int getTemplateCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstanceCount();
			}

			/**
			 * Template here resolves to Modify.Template, declared below, so the returned object
			 * exposes four fields rather than the two of Insert.Template.
			 */
			public Template getTemplate(int n) throws InvalidRequest {
				return (Template) readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstance(n);
			}

			public boolean existsTemplate(){
				try {return ((getTemplateCount() > 0));}
				catch (InvalidRequest ex) {return false;}
			}

			static public class Template extends ExchangeStructure3{

				private int nInitialSimpleDefinition;

				protected Template(String strName, boolean bRepeatable, boolean bMandatory){
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_plantilla_multi", "", true),
						new ExchangeVariable_Date("fecha_inicio", "", true),
						new ExchangeVariable_String("cod_docum", "", true),
						new ExchangeVariable_Long("optimist_lock", "", true)
					};
					// Offsets follow declaration order: id_plantilla_multi 0, fecha_inicio 1,
					// cod_docum 2, optimist_lock 3.
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Template(){
					this("template", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public Long getIdPlantillaMulti() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public boolean existsIdPlantillaMulti(){
					try {return ((getIdPlantillaMulti() != null));}
					catch (InvalidRequest ex) {return false;}
				}

				public Date getFechaInicio() throws InvalidRequest {
					return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public boolean existsFechaInicio(){
					try {return ((getFechaInicio() != null));}
					catch (InvalidRequest ex) {return false;}
				}

				public String getCodDocum() throws InvalidRequest {
					// cod_docum is offset 2 here but offset 1 in Insert.Template, so code written
					// for one Template class cannot be reused for the other.
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public boolean existsCodDocum(){
					try {return ((getCodDocum() != null));}
					catch (InvalidRequest ex) {return false;}
				}

				public Long getOptimistLock() throws InvalidRequest {
					// optimist_lock is the last field here, at offset 3, while Delete.Template
					// keeps it at offset 1.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				public boolean existsOptimistLock(){
					try {return ((getOptimistLock() != null));}
					catch (InvalidRequest ex) {return false;}
				}
			}
		}

		/**
		 * Same shape as Insert and Modify; its Template carries only id_plantilla_multi and
		 * optimist_lock.
		 */
		static public class Delete extends ExchangeStructure3{

			private int nInitialComplexDefinition;

			protected Delete(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = {
					new Template()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public Delete(){
				this("delete", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public int getTemplateCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstanceCount();
			}

			/**
			 * Returns Delete.Template, which has no fecha_inicio or cod_docum accessors.
			 */
			public Template getTemplate(int n) throws InvalidRequest {
				return (Template) readFinalStructureForRead(nInitialComplexDefinition + 0 ).readInstance(n);
			}

			public boolean existsTemplate(){
				try {return ((getTemplateCount() > 0));}
				catch (InvalidRequest ex) {return false;}
			}

			static public class Template extends ExchangeStructure3{

				private int nInitialSimpleDefinition;

				protected Template(String strName, boolean bRepeatable, boolean bMandatory){
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_plantilla_multi", "", true),
						new ExchangeVariable_Long("optimist_lock", "", true)
					};
					// Only two fields here: id_plantilla_multi at offset 0 and optimist_lock at
					// offset 1.
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Template(){
					this("template", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public Long getIdPlantillaMulti() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public boolean existsIdPlantillaMulti(){
					try {return ((getIdPlantillaMulti() != null));}
					catch (InvalidRequest ex) {return false;}
				}

				public Long getOptimistLock() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public boolean existsOptimistLock(){
					try {return ((getOptimistLock() != null));}
					catch (InvalidRequest ex) {return false;}
				}
			}
		}
	}
}
