<?php
// Stands in for the app's server: the maintenance flag and the current version.
require __DIR__ . '/../../lib.php';

answer(['error' => false, 'datas' => [$state['app']]]);
