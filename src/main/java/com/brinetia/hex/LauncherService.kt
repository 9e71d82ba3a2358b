package com.brinetia.hex

/**
 * While this service runs, TimeTrackingService finds it by class name among the running services
 * and leaves its play session alone.
 */
class LauncherService : BaseService()
