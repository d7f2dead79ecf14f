package br.com.galmelin.masterdata.core.exception;

import javax.ejb.ApplicationException;

/**
 * rollback = true makes the container roll back the current transaction when this checked
 * exception leaves an EJB method; without it the transaction would still commit.
 */
@ApplicationException(rollback = true)
public class MasterDataServiceException extends Exception {
  /**
   * Fixed so serialized instances stay compatible between caller and bean; change only when the
   * serialized form changes.
   */
  private static final long serialVersionUID = 3343850420024560833L;

  /**
   * Construct a new exception with <code>null</code> as its detail message.
   */
  public MasterDataServiceException() {
    super();
  }

  /**
   * Construct a new exception with the specified detail message and
   * cause.
   *
   * @param message the detail message (which is saved for later retrieval
   *                by the {@link #getMessage()} method)
   * @param cause   the cause (which is saved for later retrieval by the
   *                {@link #getCause()} method).  (A <code>null</code> value is
   *                permitted, and indicates that the cause is nonexistent or
   *                unknown.)
   */
  public MasterDataServiceException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * Construct a new exception with the specified detail message and
   * no root cause.
   *
   * @param message the detail message (which is saved for later retrieval
   *                by the {@link #getMessage()} method)
   */
  public MasterDataServiceException(String message) {
    super(message);
  }

  /**
   * Construct a new exception with the specified cause and a
   * derived detail message.
   *
   * @param cause the cause (which is saved for later retrieval by the
   *              {@link #getCause()} method).  (A <code>null</code> value is
   *              permitted, and indicates that the cause is nonexistent or
   *              unknown.)
   */
  public MasterDataServiceException(Throwable cause) {
    // Per Throwable, the message becomes cause.toString(), or null when cause is null.
    super(cause);
  }

}
