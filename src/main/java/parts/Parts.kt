/*
 * Memberless marker types for the parts that a decoder's create methods return.
 */
package parts

interface Cache

interface Index

interface Loader

interface Queue

interface Registry

interface Scheduler

interface Store

interface Tracker
