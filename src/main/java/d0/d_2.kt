package d0

import a3.f_2

/**
 * 用对象锁包裹 acquire / release 的线程安全对象池。
 */
class d_2(maxPoolSize: Int) : f_2<Any>(maxPoolSize) {
    @JvmField
    val j = Any()

    /**
     * 在锁内从池中取出一个对象。
     */
    override fun acquire(): Any? {
        // acquire and release lock the same object j, so they never run on the pool at the same
        // time.
        synchronized(j) {
            return super.acquire()
        }
    }

    /**
     * 在锁内把对象放回池中。
     */
    override fun release(instance: Any): Boolean {
        synchronized(j) {
            return super.release(instance)
        }
    }
}
