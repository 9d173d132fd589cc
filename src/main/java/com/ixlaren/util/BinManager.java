/*
 * Keeps one shared registry that maps a fully qualified class name to one object. Callers either
 * register an existing object under its runtime class name or ask for a name, in which case the
 * class is loaded and instantiated on first request and the same object is returned afterwards.
 * Both paths check the map once without the lock and again inside it, so two threads cannot both
 * insert the same key.
 */
package com.ixlaren.util;

import java.util.Hashtable;

import org.apache.log4j.Logger;

@Deprecated
public class BinManager {
	private static final Logger logger = Logger.getLogger(BinManager.class);
	private Hashtable<String, Object> objectList = null;
	private volatile Object lockObject = null;
	private static volatile BinManager _BinManager = new BinManager();

	private BinManager() {
		this.objectList = new Hashtable<String, Object>();
		this.lockObject = new Object();
	}

	/**
	 * 
	 * 获取BinManager实例
	 * @return BinManager 返回类型
	 */
	public static BinManager GetBinManager() {
		return _BinManager;
	}

	/**
	 * 如果objectList里面不存在该类的实例化对象，则注册该实例化对象
	 * 
	 * @Return void
	 * @par _Object
	 */
	public void SetObjectInstance(Object _Object) {
		// The first registration for a class name wins; later objects of the same class are
		// ignored.
		if (objectList.containsKey(_Object.getClass().getName()))
			return;

		synchronized (lockObject) {
			try {
				if (objectList.containsKey(_Object.getClass().getName()))
					return;

				objectList.put(_Object.getClass().getName(), _Object);
			} catch (Exception ex) {
				logger.error(ex, ex);
			}
		}
	}

	/**
	 * 先查询objectList中有没有类名为classNameString的实例化对象，如果有，直接返回； 否则根据classNameString生成该类的实例化对象并返回
	 * 
	 * @Return Object
	 * @par classNameString
	 *      必须为package名+类名的字符串，否则没有实例化对象，程序会抛出异常。注意目录区分大小写。
	 * @return
	 */
	public Object GetOjbectInstance(String classNameString) {
		Object instanceOject = null;

		try {
			if (!objectList.containsKey(classNameString)) {
				synchronized (lockObject) {
					if (!objectList.containsKey(classNameString)) {
						// Class.newInstance needs an accessible no-argument constructor; any
						// failure is logged and the method returns null.
						instanceOject = Class.forName(classNameString)
								.newInstance();
						objectList.put(classNameString, instanceOject);
					} else {
						instanceOject = objectList.get(classNameString);
					}
				}
			} else {
				instanceOject = objectList.get(classNameString);
			}
		} catch (Exception ex) {
			logger.error(ex, ex);
		}

		return instanceOject;
	}
}
