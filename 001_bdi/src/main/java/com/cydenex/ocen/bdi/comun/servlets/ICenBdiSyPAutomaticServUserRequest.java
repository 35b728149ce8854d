package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <b>B8.Request for the CenBdiSyPAutomaticServUser service object.</b>
 */
public interface ICenBdiSyPAutomaticServUserRequest extends Request, IValidable {

  /**
   * <b>B9.Request_gets_method for the automatic_services field of the request.</b>
   * @return The automatic_services field.
   * @throws isf.servlets.InvalidRequest If the request is invalid.
   */
  public AutomaticServices getAutomaticServices() throws InvalidRequest;

  /**
   * <b>B10.Complex Structure Class </b>
   * Root structure of the CenBdiSyPAutomaticServUser request.
   */
  public static class __CenBdiSyPAutomaticServUser__ extends ExchangeStructure {
    /**
     * <b>B180.Initial complex definition pointer.</b>
     */
    private int nInitialComplexDefinition;

    /**
     * <b>B18.Factory constructor.</b>
     * @param strName The name of this structure.
     * @param bRepeatable Tells if this structure can be repeated.
     * @param bMandatory Tells if this structure is mandatory.
     */
    protected __CenBdiSyPAutomaticServUser__(String strName, boolean bRepeatable, boolean bMandatory) {
      // The flags are forwarded as (bMandatory, bRepeatable), the reverse of this constructor's
      // own parameter order.
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] newComplexDefinitions = new ExchangeStructure[] { new AutomaticServices() };
      // This is the base index for the single complex field; getAutomaticServices reads at offset
      // 0 from it.
      nInitialComplexDefinition = appendComplexDefinitions(newComplexDefinitions);
    }

    /**
     * <b>B19.Factory constructor.</b>
     */
    public __CenBdiSyPAutomaticServUser__() {
      this("CenBdiSyPAutomaticServUser", false, false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * <b>B24.Request fields gets method.</b>
     * <p>Returns the field of type &quot;complex automatic_services&quot; defined in this
     * 	Structure.</p>
     * <p>Automatic services definition.</p>
     */
    public AutomaticServices getAutomaticServices() throws InvalidRequest {
      // Only instance 0 is read. The cast throws ClassCastException if the stored object is not an
      // AutomaticServices.
      return (AutomaticServices) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

  }

  /**
   * <b>B25.Complex Structure Class </b>
   * Structure of the automatic_services field.
   */
  public static class AutomaticServices extends ExchangeStructure {
    /**
     * <b>B180.Initial complex definition pointer.</b>
     */
    private int nInitialComplexDefinition;

    /**
     * <b>B18.Factory constructor.</b>
     * @param strName The name of this structure.
     * @param bRepeatable Tells if this structure can be repeated.
     * @param bMandatory Tells if this structure is mandatory.
     */
    protected AutomaticServices(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // InsertList is offset 0 and DeleteList offset 1. getInsertList and getDeleteList read those
      // exact offsets, so the array order must not change.
      ExchangeStructure[] newComplexDefinitions = new ExchangeStructure[] { new InsertList(), new DeleteList() };
      nInitialComplexDefinition = appendComplexDefinitions(newComplexDefinitions);
    }

    /**
     * <b>B19.Factory constructor.</b>
     */
    public AutomaticServices() {
      this("automatic_services", false, false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * <b>B24.Request fields gets method.</b>
     * <p>Returns the field of type &quot;complex insert_list&quot; defined in this
     * 	Structure.</p>
     * <p>Insert list definition.</p>
     */
    public InsertList getInsertList() throws InvalidRequest {
      return (InsertList) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

    /**
     * <b>B24.Request fields gets method.</b>
     * <p>Returns the field of type &quot;complex delete_list&quot; defined in this
     * 	Structure.</p>
     */
    public DeleteList getDeleteList() throws InvalidRequest {
      return (DeleteList) this.readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
    }

    /**
     * Container for the add_serv elements, which are counted with getAddServCount and read by
     * index with getAddServ.
     */
    public static class InsertList extends ExchangeStructure {
      private int nInitialComplexDefinition;

      protected InsertList(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        ExchangeStructure[] newComplexDefinitions = new ExchangeStructure[] { new AddServ() };
        nInitialComplexDefinition = appendComplexDefinitions(newComplexDefinitions);
      }

      public InsertList() {
        this("insert_list", false, false);
        this.writeArranger(new StructureArrangerNudeImpl(this));
      }

      /**
       * <b>B12.Request_returns_repetition_count.</b>
       * Returns the repetition count of the array field &quot;add_serv&quot;.
       * @return The total number of repetitions of the array
       *   field.
       * @throws isf.servlets.InvalidRequest If the request is invalid.
       */
      public int getAddServCount() throws InvalidRequest {
        // This is the number of add_serv instances read at offset 0. A loop from 0 to this count
        // minus 1 visits each element once.
        return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }

      /**
       * <b>B11.Request_returns_an_instance_of_the_array.</b>
       * Returns the &quot;n&quot; element (index base 0) of the field
       * 	&quot;add_serv&quot;.
       * @param n The ordinal of the instance of the array to be
       *   returned.
       * @return The desired instance of the array.
       * @throws isf.servlets.InvalidRequest If the request is invalid.
       */
      public AddServ getAddServ(int n) throws InvalidRequest {
        // n is zero-based, so with a count of 3 the valid values are 0, 1 and 2.
        return (AddServ) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
      }

      /**
       * <b>B180.Complex Structure Class </b>
       * Structure of an add_serv element.
       */
      public static class AddServ extends ExchangeStructure {
        /**
         * <b>B180.Initial simple definition pointer.</b>
         */
        private int nInitialSimpleDefinition;

        /**
         * <b>B181.Factory constructor.</b>
         * @param strName The name of this structure.
         * @param bRepeatable Tells if this structure can be repeated.
         * @param bMandatory Tells if this structure is mandatory.
         */
        protected AddServ(String strName, boolean bRepeatable, boolean bMandatory) {
          // Here too the flags reach the superclass as (bMandatory, bRepeatable).
          super(strName, bMandatory, bRepeatable);
          // user_id is offset 0 and cod_servicio offset 1; getUserId and getCodServicio read those
          // offsets.
          ExchangeVariable[] newSimpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_Long("user_id", "USER_ID field of CENBDT_SERVICIOS_USU table", true), new ExchangeVariable_Long("cod_servicio", "COD_SERVICIO field of CENBDT_SERVICIOS_USU table", true) };
          nInitialSimpleDefinition = appendSimpleDefinitions(newSimpleDefinitions);
        }

        /**
         * <b>B190.Factory constructor.</b>
         */
        public AddServ() {
          // The third argument is true. After the swap in the protected constructor, the
          // superclass receives bMandatory true and bRepeatable false.
          this("add_serv", false, true);
          this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * <b>B24.Request fields gets method.</b>
         * <p>Returns the field of type &quot;long_longinteger user_id&quot; defined in this
         * 	Structure.</p>
         */
        public java.lang.Long getUserId() throws InvalidRequest {
          // A null stored value passes the cast and comes back as null. Any stored object that is
          // not a Long throws ClassCastException.
          return (java.lang.Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        /**
         * <b>B24.Request fields gets method.</b>
         * <p>Returns the field of type &quot;long_longinteger cod_servicio&quot; defined in this
         * 	Structure.</p>
         */
        public java.lang.Long getCodServicio() throws InvalidRequest {
          return (java.lang.Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

      }

    }

    /**
     * Mirrors InsertList but holds del_serv elements, which carry optimist_lock in addition to the
     * two keys.
     */
    public static class DeleteList extends ExchangeStructure {
      /**
       * <b>B180.Initial complex definition pointer.</b>
       */
      private int nInitialComplexDefinition;

      protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        ExchangeStructure[] newComplexDefinitions = new ExchangeStructure[] { new DelServ() };
        nInitialComplexDefinition = appendComplexDefinitions(newComplexDefinitions);
      }

      public DeleteList() {
        this("delete_list", false, false);
        this.writeArranger(new StructureArrangerNudeImpl(this));
      }

      /**
       * This is the number of del_serv instances; the valid indexes for getDelServ run from 0 to
       * this count minus 1.
       */
      public int getDelServCount() throws InvalidRequest {
        return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }

      /**
       * n is zero-based, as in getAddServ.
       */
      public DelServ getDelServ(int n) throws InvalidRequest {
        return (DelServ) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
      }

      /**
       * A single del_serv element. It has one more field than AddServ, so its offsets run from 0
       * to 2.
       */
      public static class DelServ extends ExchangeStructure {
        private int nInitialSimpleDefinition;

        protected DelServ(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bMandatory, bRepeatable);
          // user_id is offset 0, cod_servicio 1 and optimist_lock 2. The three getters below
          // depend on this order.
          ExchangeVariable[] newSimpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_Long("user_id", "USER_ID field of CENBDT_SERVICIOS_USU table", true), new ExchangeVariable_Long("cod_servicio", "COD_SERVICIO field of CENBDT_SERVICIOS_USU table", true), new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK field of CENBDT_SERVICIOS_USU table", true) };
          nInitialSimpleDefinition = appendSimpleDefinitions(newSimpleDefinitions);
        }

        public DelServ() {
          // As with AddServ, this reaches the superclass with bMandatory true and bRepeatable
          // false.
          this("del_serv", false, true);
          this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public java.lang.Long getUserId() throws InvalidRequest {
          return (java.lang.Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public java.lang.Long getCodServicio() throws InvalidRequest {
          return (java.lang.Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        /**
         * This reads offset 2, the third definition appended above. A null passes the cast
         * unchanged.
         */
        public java.lang.Long getOptimistLock() throws InvalidRequest {
          return (java.lang.Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

      }

    }

  }

}
