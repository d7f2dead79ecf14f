package br.com.galmelin.masterdata.domain.util;

import java.util.concurrent.Callable;

/**
 * This is a way of executing code which accept checked exceptions.
 */
public interface Caller {

    <V> V call(Callable<V> callableCode) throws Exception;

}
